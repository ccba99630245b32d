/*
 * Lets the user rate a finished training session and submit that rating with the training log id
 * from the intent extras. On creation the layout is bound, initView reads the extras and may show
 * a two-step guide, and getQues fills the questionnaire title and text from the server. Tapping
 * the score frame opens an input dialog that stores the value in mScore and the progress view.
 * Tapping the questionnaire row opens a web page with request code 200, and only a RESULT_OK
 * return for that code enables the submit button. Submitting posts mScore and training_log, then
 * broadcasts a refresh and finishes this activity.
 */
package com.priverel.xiandong.ui.activity.train;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.DensityUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.QuesModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.widget.CompletedView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Looked up with findViewById in initView instead of bound, so it is usable only after
     * initView runs; the score dialog passes the typed value to its setProgress.
     */
    CompletedView score;
    @BindView(R.id.tv_questitle)
    TextView tvQuestitle;
    @BindView(R.id.tv_quescontent)
    TextView tvQuescontent;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Last score confirmed in the score dialog; it stays 0 if the user never confirms, and that
     * value is what updateComfort posts.
     */
    private int mScore;
    /**
     * Training log id from the trainid_key extra, sent with the score; it is 0 when there are no
     * extras.
     */
    private int training_log;
    private WebModel webModel;
    /**
     * Set from isorder_key; when true, a successful submit returns RESULT_OK to the caller before
     * finishing.
     */
    private boolean isOrder=false;

    @Override
    public void initView() {
        score = findViewById(R.id.score);
        setLlTopVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            training_log = extras.getInt("trainid_key");
            if (extras.containsKey("isorder_key")){
                isOrder=extras.getBoolean("isorder_key");
            }
        }
        btnSubmit.setEnabled(false);
        // The guide shows until its first image is tapped, which stores 1 under scoreguide_key;
        // any other stored value, including the default 0, shows it again.
        int isguide = getSharedPreferences("app_info", Context.MODE_PRIVATE).getInt("scoreguide_key", 0);
        if (isguide != 1) {
            showGuideDialogStepOne();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        // Binding must come before initView, which uses btnSubmit.
        ButterKnife.bind(this);
        initView();
        getQues();
    }

    @OnClick({R.id.fl, R.id.rl_click, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl:
                showScoreDialog();
                break;
            case R.id.rl_click:
                gotoActivity();
                break;
            case R.id.btn_submit:
                updateComfort();
                break;
        }
    }

    private void gotoActivity() {
        // The page address carries the stored member id as a query parameter, and the
        // questionnaire title becomes the page title.
        String url = "http://api.example/v1/ques/show?member=" + PreferenceStore.factory.getStore(this).getInt("member_key");
        webModel = new WebModel(tvQuestitle.getText().toString(), url, 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_key", webModel);
        // Request code 200 is the value onActivityResult checks to unlock the submit button.
        start(WebviewActivity.class, bundle, 200);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            if (requestCode==200){
                tvQuestitle.setText("饮食表单已提交");
                tvQuescontent.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Tapping the first guide image dismisses it, opens the second screen and records that the
     * guide was seen. If the user leaves before that tap, the guide shows again next time.
     */
    private void showGuideDialogStepOne() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_guide)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_guide, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showGuideDialogStepTwo();
                                SharedPreferences.Editor editor = getSharedPreferences("app_info", Context.MODE_PRIVATE).edit();
                                editor.putInt("scoreguide_key", 1);
                                editor.commit();
                            }
                        });
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Uses the same layout as the first screen but swaps the image; tapping it only closes the
     * dialog.
     */
    private void showGuideDialogStepTwo() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_guide)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView iv_guide = holder.getView(R.id.iv_guide);
                        iv_guide.setImageResource(R.mipmap.pic_prompt_form_dashedbox);
                        iv_guide.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show(getSupportFragmentManager());
    }
    /**
     * Builds a dialog with a score field. Confirm rejects empty input with a toast; otherwise it
     * parses the text, stores it and updates the progress view. Cancel leaves mScore unchanged.
     */
    private void showScoreDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_score, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        final EditText et_score = dialogView.findViewById(R.id.et_score);
        et_score.setFocusable(true);
        et_score.setFocusableInTouchMode(true);
        et_score.requestFocus();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String score = et_score.getText().toString().trim();
                if (TextUtils.isEmpty(score)) {
                    showToast("评分不能为空");
                } else {
                    // The trimmed text is parsed as a decimal integer; for example, " 85 " gives
                    // 85.
                    mScore = Integer.valueOf(score);
                    ScoreActivity.this.score.setProgress(mScore);
                    dialog.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so back and outside taps don't close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        // The window size is set after show, once the dialog window exists; 240 by 180 dp is
        // converted to pixels.
        dialog.getWindow().setLayout(DensityUtils.dipToPxRoundedWithContext(this,240), DensityUtils.dipToPxRoundedWithContext(this,180));
        //弹出软键盘
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Waits 200 ms off the UI thread so the dialog and its focused field are on screen
                // before the keyboard toggle runs back on the UI thread.
                SystemClock.sleep(200);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
            }
        }).start();

    }
    /**
     * Posts the score and training log id. On success the caller gets RESULT_OK when isOrder is
     * set, a refresh broadcast goes out, and appManager is asked to finish activities of this
     * class. A failed response changes nothing on screen; a network error shows a toast.
     */
    private void updateComfort() {
        final ApiInterface.updateComfort updateComfort = RetrofitFactory.get().create(ApiInterface.updateComfort.class);
        new RequestBuilder().call(updateComfort.post(mScore,training_log))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleComfortResponse((Response)response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast("网络异常，请稍后重试");
                    }

                    public void handleComfortResponse(Response<Object> responseWrapper) {
                        if (responseWrapper.isSucess()){
                            if (isOrder){
                                ScoreActivity.this.setResult(RESULT_OK);
                            }
                            // The training end in TrainingCountdownActivity broadcasts the same
                            // action, so receivers reload training data after both steps.
                            sendBroadcast(new Intent("com.priverel.xiandong_action_refresh_traindata"));
                            appManager.finishActivitiesOfClass(ScoreActivity.class);
                        }
                    }
                }).send();
    }

    /**
     * Shows the scoring rule layout 240 wide, closed only by its got-it button.
     */
    private void showScoreRuleDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_train_scorerule)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_gotit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(240)
                .show(getSupportFragmentManager());
    }
    /**
     * Fetches the questionnaire. On success its content and title fill the two text views.
     * Otherwise the row that opens the web form is hidden, so the page can't be opened and submit
     * stays disabled.
     */
    private void getQues() {
        final ApiInterface.getQues getQues = RetrofitFactory.get().create(ApiInterface.getQues.class);
        new RequestBuilder().call(getQues.get())
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleQuesResponse((Response)response);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    public void handleQuesResponse(Response<QuesModel> responseWrapper) {
                        if (responseWrapper.isSucess()){
                            QuesModel quesModel = responseWrapper.getData();
                            tvQuescontent.setText(quesModel.que_contentl);
                            tvQuestitle.setText(quesModel.ques_title);
                        }else {
                            rlClick.setVisibility(View.GONE);
                        }
                    }
                }).send();
    }
}
