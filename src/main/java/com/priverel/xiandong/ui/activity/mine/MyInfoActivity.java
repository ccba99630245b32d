/*
 * Shows the signed-in member's profile and lets the member edit the avatar, nickname, birthday,
 * city, career, industry and private coach. On creation it fetches the profile for the stored
 * member_key and fills the views. Each edit comes back from a picker dialog, ModifyActivity or
 * IndustyActivity; the new value is kept in a field, shown in its TextView, and then submitChanges
 * is called. submitChanges builds one multipart request from every value set so far, so values
 * edited earlier in the session are sent again with each later edit, and on success it caches the
 * avatar result and nickname in PreferenceStore.
 */
package com.priverel.xiandong.ui.activity.mine;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.CityModel;
import com.priverel.xiandong.model.MyInfoModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.loopview.CityPicker;
import com.priverel.xiandong.widget.loopview.DateSelectorDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.rl_modify)
    RelativeLayout rlModify;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nick)
    RelativeLayout rlNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.rl_career)
    RelativeLayout rlCareer;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @BindView(R.id.tv_coach)
    TextView tvCoach;
    /**
     * Assigned in initView; loadProfile and submitChanges both read member_key from it, so it must
     * be set before either runs.
     */
    private PreferenceStore prefs;

    /**
     * Replaced by the picture selector's result list; only its first entry is ever used.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Null until an image is picked; once set it is never cleared, so every later submitChanges
     * uploads the same file again.
     */
    private File avatarFile;
    /**
     * Like career, privateCoach and birthday, stays null until edited; a null or empty value is
     * left out of the submitted form.
     */
    private String nickname;
    private String career;
    /**
     * Sent to ModifyActivity as type_key and compared with the type_key it returns, which decides
     * whether content_key fills nickname, career or privateCoach.
     */
    private final int TYPE_NICK = 1;
    private final int TYPE_CAREER = 2;
    private final int TYPE_COACH = 3;
    private String privateCoach;
    /**
     * Both request codes differ from 188, the code matched for picture results, so
     * onActivityResult can tell the three results apart.
     */
    private final int REQUEST_MODIFY = 1001;
    private final int REQUEST_INDUSTRY = 1002;
    /**
     * Zero means nothing chosen yet, and submitChanges omits the city or industry part while its
     * id is zero.
     */
    private int cityId = 0;
    private int industryId = 0;
    private String birthday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myinfo);
        // Binding must happen before loadProfile, because showProfile writes straight into these
        // view fields.
        ButterKnife.bind(this);

        // initView has to run before loadProfile, since loadProfile reads member_key through
        // prefs, which initView assigns.
        initView();
        loadProfile();
    }

    @Override
    public void initView() {
        setTvCenter("我的信息");
        prefs = PreferenceStore.factory.getStore(this);
    }

    private void loadProfile() {
        ApiInterface.myProfile profile = RetrofitFactory.get().create(ApiInterface.myProfile.class);

        RequestBuilder<Response<MyInfoModel>> requestBuilder = new RequestBuilder<>();
        // Posts the stored member id; a success response is shown with showProfile, a failed one
        // shows the server's msg, and a transport error shows a fixed network message.
        requestBuilder.call(profile.post(prefs.getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<MyInfoModel>>() {
                    @Override
                    public void onResponse(Response<MyInfoModel> response) {
                        onProfileResponse(response);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        showToast("网络异常，请稍后重试");
                    }

                    public void onProfileResponse(Response<MyInfoModel> response) {
                        if (response.isSucess()) {
                            MyInfoModel item = response.getData();
                            showProfile(item);
                        } else {
                            showToast(response.msg);
                        }
                    }
                }).send();
    }

    private void showProfile(MyInfoModel item) {
        // The avatar and nickname come from AppUtils rather than from the fetched model; all other
        // fields come from the server response.
        AppUtils.loadAvatar(ivAvatar, AppUtils.getAvatarUrl());
        tvBirthday.setText(item.getBirth());
        // Appending "" turns each value into a String before it is passed to setText.
        tvBmi.setText(item.getBmi() + "");
        tvCity.setText(item.getCity());
        tvHeartrate.setText(item.getHeart_rate() + "");
        tvHeight.setText(item.getHeight() + "");
        // Only a sex code of 1 selects the first label; any other value, including 0, shows the
        // second.
        tvSex.setText(item.getSex() == 1 ? "男" : "女");
        tvWeight.setText(item.getWeight() + "");
        tvNickname.setText(AppUtils.getNickname());
        tvIndustry.setText(item.getIndustry());
        tvCareer.setText(item.getJob());
        tvCoach.setText(item.getPrivate_coach());
    }

    /**
     * Nickname, career and coach all use ModifyActivity and differ only by type. Industry has its
     * own activity. Birthday and city use dialogs on this screen, and the avatar goes through a
     * permission check first.
     */
    @OnClick({R.id.rl_modify, R.id.rl_nick, R.id.rl_birthday, R.id.rl_city, R.id.rl_career,
            R.id.rl_industry, R.id.rl_coach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_modify:
                pickAvatar();
                break;
            case R.id.rl_nick:
                startModify(TYPE_NICK, "修改昵称");
                break;
            case R.id.rl_birthday:
                pickBirthday();
                break;
            case R.id.rl_city:
                pickCity();
                break;
            case R.id.rl_career:
                startModify(TYPE_CAREER, "修改职业");
                break;
            case R.id.rl_industry:
                start(IndustyActivity.class, null, REQUEST_INDUSTRY);
                break;
            case R.id.rl_coach:
                startModify(TYPE_COACH, "修改私教");
                break;
        }
    }

    /**
     * The chosen type and a title string go out as extras; the edited text comes back to
     * onActivityResult under REQUEST_MODIFY.
     */
    private void startModify(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        bundle.putString("title_key", title);
        start(ModifyActivity.class, bundle, REQUEST_MODIFY);
    }

    private void pickAvatar() {
        // From API 23 on, camera and storage access are runtime permissions and must be granted
        // first; on older versions they are granted at install, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(this);
            // RxPermissions emits a single true only when all three permissions are granted; if
            // any one is refused, the toast is shown instead of the picker.
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            onPermissionResult(granted);
                        }

                        public void onPermissionResult(boolean granted) {
                            if (granted) {
                                DialogHelper.showPhotoPicker(MyInfoActivity.this, getSupportFragmentManager());
                            } else {
                                showToast("使用相机或者相册需要相机和存储权限");
                            }
                        }
                    });
        } else {
            DialogHelper.showPhotoPicker(MyInfoActivity.this, getSupportFragmentManager());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, and nothing is submitted for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The media list is read from the result; the first item's compressed path is used
                // both as the upload file and for the on-screen preview.
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        LocalMedia localMedia = selectedMedia.get(0);
                        avatarFile = new File(localMedia.getCompressPath());
                        AppUtils.loadAvatar(ivAvatar, localMedia.getCompressPath());
                    }
                    break;
                case REQUEST_MODIFY:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // A type that matches none of the three constants changes no field, but
                        // submitChanges below still runs.
                        int type = data.getExtras().getInt("type_key");
                        if (type == TYPE_NICK) {
                            nickname = data.getExtras().getString("content_key");
                            tvNickname.setText(nickname);
                        } else if (type == TYPE_CAREER) {
                            career = data.getExtras().getString("content_key");
                            tvCareer.setText(career);
                        } else if (type == TYPE_COACH) {
                            privateCoach = data.getExtras().getString("content_key");
                            tvCoach.setText(privateCoach);
                        }
                    }
                    break;
                case REQUEST_INDUSTRY:
                    if (data.getExtras() != null) {
                        // The id is what gets submitted as industry; the name is only displayed.
                        industryId = data.getExtras().getInt("id_key");
                        tvIndustry.setText(data.getExtras().getString("name_key"));
                    }
                    break;
            }

            // Runs after any RESULT_OK result, even for a request code not matched above, and
            // sends the whole accumulated state. For example, after a nickname edit and then an
            // industry pick, the second request carries both username and industry.
            submitChanges();
        }
    }

    private void submitChanges() {
        // Each value becomes a multipart part keyed by its form name; member_id is always present,
        // and every other part only when its value has been set.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("member_id", RequestBody.create(null, String.valueOf(prefs.getInt("member_key"))));
        if (avatarFile != null) {
            // The part name carries the filename so the server receives the avatar as a file upload
            map.put("avatar\"; filename=\"avatar.jpg",
                    RequestBody.create(MediaType.parse("application/octet-stream"), avatarFile));
        }
        if (!TextUtils.isEmpty(nickname)) {
            map.put("username", RequestBody.create(null, nickname));
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birth", RequestBody.create(null, birthday));
        }
        if (!TextUtils.isEmpty(career)) {
            map.put("job", RequestBody.create(null, career));
        }
        // For example, with cityId still 0 there is no city part; after picking a city with id 12,
        // the part "city" carries "12".
        if (cityId != 0) {
            map.put("city", RequestBody.create(null, String.valueOf(cityId)));
        }
        if (industryId != 0) {
            map.put("industry", RequestBody.create(null, String.valueOf(industryId)));
        }
        if (!TextUtils.isEmpty(privateCoach)) {
            map.put("private_coach", RequestBody.create(null, privateCoach));
        }

        ApiInterface.changeProfile profile = RetrofitFactory.get().create(ApiInterface.changeProfile.class);

        // The builder is created without a type argument, while its listener expects
        // Response<Object>.
        RequestBuilder requestBuilder = new RequestBuilder<>();
        requestBuilder.call(profile.post(map))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        onSubmitResponse(response);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        showToast("网络异常，请稍后重试");
                    }

                    public void onSubmitResponse(Response<Object> response) {
                        if (response.isSucess()) {
                            // avatar_key takes the response data only when this request included
                            // the avatar file; because avatarFile stays set, each later successful
                            // submit rewrites it.
                            if (avatarFile != null) {
                                prefs.put("avatar_key", response.getData());
                            }
                            // Only the nickname is cached locally; career, coach, city and the
                            // other values are sent to the server only.
                            if (!TextUtils.isEmpty(nickname)) {
                                prefs.put("nick_key", nickname);
                            }
                        } else {
                            // On a failed response the views still show the edited values, and no
                            // field is rolled back.
                            showToast(response.msg);
                        }
                    }
                }).send();
    }

    /**
     * The dialog's date string is stored as given, shown, and submitted unchanged as birth
     * straight away.
     */
    private void pickBirthday() {
        DateSelectorDialog dateSelector = new DateSelectorDialog(this);
        dateSelector.setOnDateSelectedListener(new DateSelectorDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String date) {
                birthday = date;
                tvBirthday.setText(birthday);
                submitChanges();
            }
        });
        dateSelector.show();
    }

    private void pickCity() {
        CityPicker cityPicker = new CityPicker(this);
        cityPicker.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(CityModel model) {
                // A null model means no city was chosen, so the view, cityId and the server are
                // all left untouched.
                if (model != null) {
                    tvCity.setText(model.name);
                    cityId = model.id;

                    submitChanges();
                }
            }
        });
        cityPicker.show();
    }
}
