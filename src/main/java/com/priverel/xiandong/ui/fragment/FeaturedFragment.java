/*
 * Builds a scrolling home screen from seven independent server responses: an ad banner, the stored
 * member's training plan with its progress and elapsed time, a member count, a member grid, a
 * weight leaderboard, a horizontal article strip and an article list. onCreateView binds the
 * views, initViews attaches adapters to the fragment's own lists, and then every load starts. Each
 * successful response either refills one of those lists and notifies its adapter, or writes text
 * and images straight into views. Most callbacks first check their view for null, because
 * onDestroyView unbinds and nulls the bound fields while a request may still be pending. Taps on
 * the banner, the plan image and the ranking label open other activities.
 */
package com.priverel.xiandong.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.FArticleAdapter;
import com.priverel.xiandong.adapter.FMemberAdapter;
import com.priverel.xiandong.adapter.FWeightAdapter;
import com.priverel.xiandong.adapter.KnowledgeAdapter;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.AdsModel;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.MemberModel;
import com.priverel.xiandong.model.PlanModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.model.WeightBoardModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.trend.CourseActivity;
import com.priverel.xiandong.ui.activity.trend.WeightBoardActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.widget.NoScrollGridView;
import com.priverel.xiandong.widget.NoScrollListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the Banner's image loader as well, so the banner asks this fragment to create each
 * page's view and fill it with an ad image.
 */
public class FeaturedFragment extends Fragment implements ImageLoaderInterface {
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.listview01)
    NoScrollListView listview01;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.listview02)
    NoScrollListView listview02;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the same bindings.
     */
    Unbinder unbinder;

    private FMemberAdapter memberAdapter;
    private FWeightAdapter weightAdapter;
    private FArticleAdapter articleAdapter;
    private KnowledgeAdapter knowledgeAdapter;


    /**
     * Each list is created once and handed to its adapter in initViews, so loads must clear and
     * add into it; assigning a new list would leave the adapter showing the old object.
     */
    private List<MemberModel> memberList = new ArrayList<>();
    private List<WeightBoardModel> weightBoardList = new ArrayList<>();
    private List<ArticlesModel> articleList = new ArrayList<>();
    private List<AdsModel> adsList = new ArrayList<>();
    private List<ArticlesModel> knowledgeArticles = new ArrayList<>();
    /**
     * Stays null until loadPlan succeeds, and it is what the plan image passes on to
     * CourseActivity.
     */
    private PlanModel plan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs before the loads because their callbacks call notifyDataSetChanged on adapters that
        // initViews creates.
        initViews();
        // The seven requests run at the same time and can finish in any order. Each callback writes
        // only its own list and views, so no load depends on another.
        loadAds();
        loadPlan();
        loadMembersCount();
        loadMembers();
        loadWeightBoard();
        loadArticles();
        loadFeaturedArticles();
        return view;
    }

    private void initViews() {
        banner.setImageLoader(this);
        banner.setBannerStyle(1);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes adsList, the same list loadAds gives to banner.setImages,
                // so page order and list order match.
                AdsModel adsModel = adsList.get(position);
                WebModel model = null;
                // Type "url" opens the ad's own address, while "article" appends the ad's id to a
                // fixed detail address; for example, id 42 ends that address with id=42.
                if (adsModel.type.equals("url")){
                    model = new WebModel(adsModel.title, adsModel.url, 0);
                }else if (adsModel.type.equals("article")){
                    model = new WebModel(adsModel.title, "http://app.example/v1/mine/articleDetail?id=" + adsModel.id, 0);
                }
                // The page model travels as a Serializable under "web_key" for WebviewActivity to
                // read.
                Bundle bundle = new Bundle();
                bundle.putSerializable("web_key", model);
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Clears the SeekBar's default padding so its track spans the full view width.
        seekbar.setPadding(0,0,0,0);
        // the progress bar is display-only
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the SeekBar's own drag handling never
                // runs and progress changes only through setProgress in loadPlan.
                return true;
            }
        });
        // Starts disabled and is only enabled by a successful plan response, so a tap cannot open
        // CourseActivity before plan holds data.
        ivPlan.setEnabled(false);
        memberAdapter = new FMemberAdapter(getActivity(), memberList);
        gridview.setAdapter(memberAdapter);
        weightAdapter = new FWeightAdapter(getActivity(), weightBoardList);
        listview01.setAdapter(weightAdapter);
        articleAdapter = new FArticleAdapter(getActivity(), articleList);
        listview02.setAdapter(articleAdapter);

        // A horizontal LinearLayoutManager makes recyclerView1 scroll sideways through the
        // knowledge articles.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView1.setLayoutManager(manager);
        knowledgeAdapter = new KnowledgeAdapter(getActivity(), knowledgeArticles);
        recyclerView1.setAdapter(knowledgeAdapter);

    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The cast holds because the banner's images are the AdsModel objects from adsList; if
        // loading pic fails, the error drawable is shown in its place.
        AdsModel adsModel = (AdsModel)path;
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.img_dynamic_banner);
        Glide.with(App.getAppContext())
                .load(adsModel.pic)
                .apply(options)
                .into((ImageView) imageView);
    }

    @Override
    public View createImageView(Context context) {
        // Banner places each page in the view returned here, and displayImage casts that view back
        // to ImageView.
        return new ImageView(context);
    }

    /**
     * Both views route here through their bindings, and the view id picks the target activity.
     */
    @OnClick({R.id.iv_plan, R.id.tv_ranking})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_plan:
                intent = new Intent(getActivity(), CourseActivity.class);
                Bundle bundle = new Bundle();
                // plan is non-null here only because the plan image stays disabled until loadPlan
                // stores it.
                bundle.putSerializable("model_key", plan);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_ranking:
                startActivity(new Intent(getActivity(), WeightBoardActivity.class));
                break;
        }
    }

    private void loadAds() {
        ApiInterface.ads getAds = RetrofitFactory.get()
                .create(ApiInterface.ads.class);
        new RequestBuilder<Response<List<AdsModel>>>()
                .call(getAds.get())
                .listener(new RequestBuilder.ResponseListener<Response<List<AdsModel>>>() {
                    @Override
                    public void onResponse(Response<List<AdsModel>> response) {
                        // The banner null check drops a response that arrives after onDestroyView
                        // has nulled the bound views; clearing before addAll makes a repeat load
                        // replace the ads instead of appending to them.
                        if (response.isSucess() && banner != null) {
                            adsList.clear();
                            adsList.addAll(response.getData());
                            banner.setImages(adsList);
                            banner.start();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                })
                .send();
    }

    private void loadPlan() {
        ApiInterface.trainPlan planGet = RetrofitFactory.get()
                .create(ApiInterface.trainPlan.class);
        // The request argument is the int stored under "member_key" in PreferenceStore.
        new RequestBuilder<Response<PlanModel>>()
                .call(planGet.post(PreferenceStore.factory.getStore(getActivity()).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<PlanModel>>() {
                    @Override
                    public void onResponse(Response<PlanModel> response) {
                        if (response.isSucess() && ivPlan != null) {
                            // Enabling here, only after a successful response, is what first lets
                            // the plan image accept taps.
                            ivPlan.setEnabled(true);
                            plan = response.getData();
                            seekbar.setProgress(plan.percent);
                            // Builds HTML so Html.fromHtml can color days, hours and minutes in
                            // one color and the fixed labels between them in another.
                            String time = "<font color='#343434'>已完成 </font>" +
                                    "<font color='#B7297D'>" + plan.days + "</font>" +
                                    "<font color='#343434'> 天  </font>" +
                                    "<font color='#B7297D'>" + plan.hours + "</font>" +
                                    "<font color='#343434'> 小时 </font>" +
                                    "<font color='#B7297D'>" + plan.mins + "</font>" +
                                    "<font color='#343434'> 分钟</font>";
                            tvTime.setText(Html.fromHtml(time));
                            RequestOptions options = new RequestOptions();
                            options.error(R.mipmap.img_dynamic_introduction_locationchart);
                            Glide.with(App.getAppContext())
                                    .load(plan.course_pic)
                                    .apply(options)
                                    .into(ivPlan);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                })
                .send();
    }

    private void loadMembersCount(){
        ApiInterface.trainMembersCount countGet = RetrofitFactory.get()
                .create(ApiInterface.trainMembersCount.class);
        new RequestBuilder<Response<Integer>>()
                .call(countGet.get())
                .listener(new RequestBuilder.ResponseListener<Response<Integer>>() {
                    @Override
                    public void onResponse(Response<Integer> response) {
                        if (response.isSucess() && tvNum != null){
                            // The count fills the placeholder in the text_04 resource; a count of
                            // 25 is inserted as "25".
                            String num = String.format(getResources().getString(R.string.text_04), String.valueOf(response.getData()));
                            tvNum.setText(num);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                })
                .send();

    }

    private void loadMembers(){
        ApiInterface.trainMembers membersGet = RetrofitFactory.get()
                .create(ApiInterface.trainMembers.class);
        new RequestBuilder<Response<List<MemberModel>>>()
                .call(membersGet.post(1))
                .listener(new RequestBuilder.ResponseListener<Response<List<MemberModel>>>() {
                    @Override
                    public void onResponse(Response<List<MemberModel>> response) {
                        if (response.isSucess()){
                            memberList.clear();
                            if (gridview != null){
                                // Keeps at most the first six members and then appends one empty
                                // MemberModel, so 10 members give 7 grid items and 4 members give
                                // 5.
                                if (response.getData().size() < 6) {
                                    memberList.addAll(response.getData());
                                } else {
                                    memberList.addAll(response.getData().subList(0, 6));
                                }
                                MemberModel model = new MemberModel(0, "", "", "");
                                memberList.add(model);
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                })
                .send();

    }

    private void loadWeightBoard(){
        ApiInterface.weightBoard weightBoardGet = RetrofitFactory.get()
                .create(ApiInterface.weightBoard.class);
        new RequestBuilder<Response<List<WeightBoardModel>>>()
                .call(weightBoardGet.post(1))
                .listener(new RequestBuilder.ResponseListener<Response<List<WeightBoardModel>>>() {
                    @Override
                    public void onResponse(Response<List<WeightBoardModel>> response) {
                        if (response.isSucess()){
                            weightBoardList.clear();
                            if (listview01 != null){
                                // Caps the board at three rows: a response of 5 entries shows
                                // entries 0 to 2, and a response of 2 shows both.
                                if (response.getData().size() > 3){
                                    weightBoardList.addAll(response.getData().subList(0, 3));
                                }else{
                                    weightBoardList.addAll(response.getData());
                                }
                                weightAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                })
                .send();
    }


    private void loadArticles() {
        ApiInterface.diyangArticles articlesGet = RetrofitFactory.get()
                .create(ApiInterface.diyangArticles.class);
        new RequestBuilder<Response<List<ArticlesModel>>>()
                .call(articlesGet.get())
                .listener(new RequestBuilder.ResponseListener<Response<List<ArticlesModel>>>() {
                    @Override
                    public void onResponse(Response<List<ArticlesModel>> response) {
                        if (response.isSucess()){
                            // The whole response replaces the strip's contents without any cap on
                            // its length.
                            knowledgeArticles.clear();
                            knowledgeArticles.addAll(response.getData());
                            knowledgeAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable error) {

                    }
                }).send();
    }


    private void loadFeaturedArticles() {
        ApiInterface.articles articlesGet = RetrofitFactory.get()
                .create(ApiInterface.articles.class);
        new RequestBuilder<Response<List<ArticlesModel>>>()
                .call(articlesGet.get())
                .listener(new RequestBuilder.ResponseListener<Response<List<ArticlesModel>>>() {
                    @Override
                    public void onResponse(Response<List<ArticlesModel>> response) {
                        if (response.isSucess()){
                            // As in loadArticles, the full response replaces articleList, with no
                            // cap.
                            articleList.clear();
                            articleList.addAll(response.getData());
                            articleAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable error) {

                    }
                }).send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Has to run before unbind, which sets banner to null.
        banner.stopAutoPlay();
        unbinder.unbind();
    }
}
