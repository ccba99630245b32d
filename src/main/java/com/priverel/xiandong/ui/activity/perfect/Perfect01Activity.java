/*
 * First step of a two-step profile form: it collects sex, birth date, height, weight and an
 * optional coach text, then hands them to Perfect02Activity in a Bundle. Views are bound by
 * ButterKnife in onCreate before initView wires the sex radio group. Each clickable row opens its
 * own picker or input, and each picker writes both a field and its label. submit checks the three
 * required values and only then starts the next step, while the back key is swallowed.
 */
package com.priverel.xiandong.ui.activity.perfect;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.ActivityUtil;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.widget.loopview.DateSelectorDialog;

/**
 * @Describe 完善信息第一步
 */

public class Perfect01Activity extends BaseActivity {
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_male_female)
    RadioGroup rgMaleFemale;
    @BindView(R.id.tv_dateofbirth)
    TextView tvDateofbirth;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.edit_coach)
    EditText editCoach;
    /**
     * Values chosen so far. 0 and null mean not chosen, which submit relies on. sex is 1 for male
     * and 0 for female, so before any choice it already reads as female.
     */
    private DateSelectorDialog datePicker;
    private String dateOfBirth;
    private int height=0;
    private float weight =0f;
    private int sex =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect1);
        // Binding must come before initView, which uses rgMaleFemale.
        ButterKnife.bind(Perfect01Activity.this);
        setLlTopVisibility(View.GONE);
        ActivityUtil.setup(this);
        initView();
    }

    @Override
    public void initView() {
        rgMaleFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button gets white text and the other gets the unselected colour, so
                // the pair shows which value sex will send.
                int id = group.getCheckedRadioButtonId();
                switch (id){
                    case R.id.rb_male:
                       rbMale.setTextColor(getResources().getColor(R.color.white));
                        rbFemale.setTextColor(getResources().getColor(R.color.loginandregister_bg));
                        sex=1;
                        break;
                    case R.id.rb_female:
                        rbFemale.setTextColor(getResources().getColor(R.color.white));
                        rbMale.setTextColor(getResources().getColor(R.color.loginandregister_bg));
                        sex=0;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_click01, R.id.ll_click02, R.id.ll_click03, R.id.ll_click04,
            R.id.btn_goon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_click01:
                showDatePicker();
                break;
            case R.id.ll_click02:
                DialogHelper.showHeightPicker(getSupportFragmentManager(), new DialogHelper.OnValueSelectedListener() {
                    @Override
                    public void onValueSelected(float value) {
                        // The float from the picker is truncated, so 172.6 becomes 172 and shows
                        // as 172cm.
                        height=(int)value;
                        tvHeight.setText(height+"cm");
                    }
                });

                break;
            case R.id.ll_click03:
                DialogHelper.showWeightPicker(getSupportFragmentManager(), new DialogHelper.OnValueSelectedListener() {
                    @Override
                    public void onValueSelected(float value) {
                        // Weight keeps its fraction, so 65.5 shows as 65.5kg.
                        weight=value;
                        tvWeight.setText(weight+"kg");
                    }
                });

                break;
            case R.id.ll_click04:
                // Making the coach field focusable in touch mode lets requestFocus succeed before
                // the soft keyboard is asked to show for it.
                editCoach.setFocusable(true);
                editCoach.setFocusableInTouchMode(true);
                editCoach.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editCoach, 0);
                break;

            case R.id.btn_goon:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in the order date, height, weight, so only the first missing value is
        // reported. The coach text is optional and may be empty.
        if (TextUtils.isEmpty(dateOfBirth)) {
            showToast("请选择出生年月");
        } else if (height==0) {
            showToast("请选择身高");
        } else if (weight==0f) {
            showToast("请选择体重");
        } else {
            Bundle bundle = new Bundle();
            // These keys must match the ones Perfect02Activity.initView reads.
            bundle.putString("date", dateOfBirth);
            bundle.putInt("sex",sex);
            bundle.putInt("height",height);
            bundle.putFloat("weight", weight);
            bundle.putString("coach", editCoach.getText().toString());
            start(Perfect02Activity.class, bundle);
        }

    }

    private void showDatePicker() {
        // A new dialog is built on each click. Its listener stores the chosen string as is and
        // shows it in the date label.
        datePicker = new DateSelectorDialog(Perfect01Activity.this);
        datePicker.setOnDateSelectedListener(new DateSelectorDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String date) {
                dateOfBirth = date;
                tvDateofbirth.setText(dateOfBirth);
            }
        });
        datePicker.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does not close this step.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
