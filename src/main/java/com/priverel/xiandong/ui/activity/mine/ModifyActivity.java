/*
 * Edits one text value. The title and a type code come from the launching intent, and on confirm
 * the entered text and the same type are returned as the result. Empty input is rejected with a
 * toast, and the screen stays open.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.BaseActivity;

public class ModifyActivity extends BaseActivity {

    /**
     * This stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when "type_key"
     * is absent.
     */
    private int type;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, the title is left unset and type keeps its default.
        if (bundle != null) {
            String title = bundle.getString("title_key");
            type = bundle.getInt("type_key");
            setTvCenter(title);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        // TextUtils.isEmpty checks for null or zero length only, so text made only of spaces is
        // accepted.
        if (TextUtils.isEmpty(content))
            showToast("修改内容不能为空");
        else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("content_key", content);
            // The type is echoed back unchanged, so the caller can tell which field the content
            // belongs to.
            bundle.putInt("type_key", type);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            // The result is set before finishing, so the caller receives it.
            appManager.finishActivitiesLike(this);
        }
    }
}
