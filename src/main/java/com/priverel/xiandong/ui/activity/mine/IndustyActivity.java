/*
 * Lets the user pick one industry from a server-loaded list and returns it to the calling screen.
 * onCreate builds the views and then requests the list. A row click records the choice and has the
 * adapter highlight it. The Save action in the title bar requires a choice, then puts its name
 * under "name_key" and its id under "id_key" in the result before finishing the screen.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.IndustyAdaper;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.CityModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class IndustyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private IndustyAdaper adapter;
    /**
     * The list is shared with IndustyAdaper, and it holds the industries, typed as CityModel.
     */
    private List<CityModel> cities = new ArrayList<>();
    /**
     * This is null until a row is clicked, and Save refuses to return while it is null.
     */
    private CityModel selectedCity;

    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        ButterKnife.bind(this);
        initView();

        // The request is sent after initView, so the adapter already exists when the response
        // arrives.
        loadIndustries();
    }

    @Override
    public void initView() {
        setTvCenter("行业");
        setTvRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, Save only shows a toast and the screen stays open.
                if (selectedCity == null)
                    showToast("请选择行业");
                else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name_key", selectedCity.name);
                    bundle.putInt("id_key", selectedCity.id);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    // setResult runs before finishing, so the caller receives the chosen name and
                    // id.
                    appManager.finishActivitiesOfClass(IndustyActivity.class);
                }
            }
        });
        adapter = new IndustyAdaper(this, cities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header rows, so the click position indexes cities directly.
        selectedCity = cities.get(position);
        adapter.setSelectedPosition(position);
        // The data set is invalidated so that every visible row redraws against the new selected
        // position.
        adapter.notifyDataSetInvalidated();
    }

    // 加载行业
    private void loadIndustries() {
        ApiInterface.industry industryApi = RetrofitFactory.get().create(ApiInterface.industry.class);
        new RequestBuilder().call(industryApi.get()).listener(new RequestBuilder.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                handleResponse((Response<List<CityModel>>) object);
            }

            // Errors are ignored, so the list keeps whatever it held before.
            @Override
            public void onError(Throwable err) {

            }

            public void handleResponse(Response<List<CityModel>> m) {
                if (m.isSucess()) {
                    // The list is cleared before adding, so a successful response replaces its
                    // contents. A failed response leaves them unchanged.
                    cities.clear();
                    cities.addAll(m.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }).send();
    }

}
