/*
 * Lets the user compose and publish a post made of text, picked images, or both. onCreate binds
 * the views, registers the activity on ActivityStack, then builds the title bar, the image grid
 * and the emoji panel. Text edits and image picks both feed updateSendButton, which sets the
 * publish button's colour and enabled state. The grid's add tile asks for camera and storage
 * permissions before opening ImagePicker, and the picked list comes back through onActivityResult
 * into selectedMedia, which the adapter, the preview and publishDynamic all read. Tapping the
 * right title-bar area sends the member id, text and compressed images as multipart parts and
 * closes the screen on success.
 */
package com.priverel.xiandong.ui.activity.trend;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.ActivityStack;
import com.priverel.xiandong.util.EmojiPopup;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.util.ImagePicker;
import com.priverel.xiandong.util.ActivityUtil;
import com.priverel.xiandong.util.KeyboardUtils;
import com.priverel.xiandong.adapter.GridImageAdapter;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener for the title bar and its own emoji-panel listener, so
 * emoji taps and backspace edit etContent directly.
 */
public class DynamicActivity extends AppCompatActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    @BindView(R.id.et_content)
    EmojiconEditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_emojibtn)
    RelativeLayout rlEmojibtn;
    @BindView(R.id.emojicons_layout)
    RelativeLayout emojiconsLayout;
    @BindView(R.id.emojicons_container)
    LinearLayout emojiconsContainer;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;

    private EmojiconsFragment emojiconsFragment;
    private EmojiPopup emojiPopup;
    /**
     * Current selection. Each pick result replaces this list rather than merging into it, and the
     * adapter keeps the instance it was handed, so every reassignment must be passed to the
     * adapter again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter imageAdapter;
    /**
     * The same limit goes to both the picker and the adapter, so the value 9 allows at most nine
     * images.
     */
    private int maxSelectCount = 9;

    private PreferenceStore prefsManager;
    /**
     * Theme for the full-screen preview. It is set in initViews before any tile can be tapped.
     */
    private int themeStyleRes;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, which is why onCreate carries the
        // RequiresApi annotation.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        setContentView(R.layout.activity_dynamic);
        // Binding must come before initViews and initEmojicons, because both use the bound fields.
        // ButterKnife resolves DynamicActivity_ViewBinding for this.
        ButterKnife.bind(this);
        // The activity goes on ActivityStack, whose finishTop is what the back area and a
        // successful publish call to close the screen.
        ActivityStack.getInstance().push(this);
        prefsManager = PreferenceStore.factory.getStore(this);
        initViews();
        initEmojicons();

    }

    public void initViews() {
        // The button starts in the hint colour, the same look updateSendButton gives an empty
        // post.
        tvRight.setTextColor(getResources().getColor(R.color.hint));
        tvCenter.setText("新动态");
        tvRight.setText("发布");
        ActivityUtil.setup(this);

        // Both title-bar areas route to onClick, which tells them apart by view id.
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);

        rlRight.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.VISIBLE);


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 5 characters plus 2 images gives 7, which enables the button. Clearing
                // the text with no images gives 0, which disables it.
                int length = s.toString().length();
                // The text length and the image count together decide the button state.
                updateSendButton(length + selectedMedia.size());
            }
        });
        themeStyleRes = R.style.picture_default_style;
        KeyboardUtils.hideKeyboard(etContent);
        // The grid has three columns and scrolls vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        imageAdapter = new GridImageAdapter(DynamicActivity.this, new GridImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Runtime permissions exist only from Marshmallow, so older versions open the
                // picker straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RxPermissions rxPermissions = new RxPermissions(DynamicActivity.this);
                    rxPermissions
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // RxPermissions' request emits one combined value, which is
                                    // true only when all three permissions are granted. The picked
                                    // images return through onActivityResult.
                                    if (aBoolean) {
                                        ImagePicker.pickImages(DynamicActivity.this, false, true, maxSelectCount, true);
                                    } else {
                                        Toast.makeText(DynamicActivity.this,
                                                "发布图片需要相机，存储权限"
                                                , Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    ImagePicker.pickImages(DynamicActivity.this, false, true, maxSelectCount, true);
                }
            }
        });
        // Tapping a tile opens the picture library's full-screen preview at that position over the
        // current selectedMedia.
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // 外部预览图片方式
                PictureSelector.create(DynamicActivity.this)
                        .themeStyle(themeStyleRes)
                        .openExternalPreview(position, selectedMedia);
            }
        });
        // The adapter receives the list instance that selectedMedia refers to at this moment.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setMedias(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectCount);
    }

    /**
     * Any positive count enables the button in the accent colour. Zero or less restores the hint
     * colour and disables it.
     */
    private void updateSendButton(int length) {
        if (length > 0) {
            tvRight.setTextColor(getResources().getColor(R.color.txt_B7297D));
            tvRight.setEnabled(true);

        } else {
            tvRight.setTextColor(getResources().getColor(R.color.hint));
            tvRight.setEnabled(false);

        }
    }


    /**
     * 初始化表情控件
     */

    private void initEmojicons() {
        // The fragment is looked up by tag first, so a recreated activity reuses the fragment the
        // manager restored instead of adding a second copy. The tag must match the one used in
        // add.
        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        if (emojiconsFragment == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.emojicons_layout, emojiconsFragment, "EmotionFragemnt")
                    .commit();
        }

        // The panel starts hidden. Showing and hiding it afterwards is left to EmojiPopup, which
        // is given the panel, the content container, the edit text and the button.
        emojiconsLayout.setVisibility(View.GONE);
        emojiPopup = EmojiPopup.with(this)
                .setEmojiView(emojiconsLayout)
                .bindToContent(emojiconsContainer)
                .bindToEditText(etContent)
                .bindToEmojiButton(rlEmojibtn).build();
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 0 is ACTION_DOWN, so one back press is consumed to close the emoji panel
                // instead of leaving the screen. When the panel isn't shown, back falls through to
                // the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0 && emojiconsLayout.isShown()) {
                    rlEmojibtn.setVisibility(View.GONE);
                    emojiPopup.hideEmojiView();
                    return true;
                }

                return false;
            }
        });
        // Runs on every layout pass to track the soft keyboard and swap the emoji button's icon
        // and visibility.
        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isOpen;
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Example: a 1920 px screen with the visible frame ending at 1100 gives 820. That
                // is more than 640, a third of the screen, so the keyboard counts as open.
                int heightDifference = screenHeight - rect.bottom;
                // the soft keyboard counts as open when it covers more than a third of the screen
                isOpen = heightDifference > screenHeight / 3;
                if (isOpen) {
                    ivEmoji.setImageResource(R.mipmap.expression);
                    rlEmojibtn.setVisibility(RelativeLayout.VISIBLE);

                } else {
                    ivEmoji.setImageResource(R.mipmap.keyboard);
                    // With the keyboard closed, the emoji button stays visible only while the
                    // emoji panel is on screen.
                    if (!emojiconsLayout.isShown()) {
                        rlEmojibtn.setVisibility(RelativeLayout.GONE);

                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the previous selection is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled, and its result replaces the whole selection
                // before the grid is refreshed.
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setMedias(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    updateSendButton(selectedMedia.size());
                    break;
            }
        }
    }


    /**
     * 发布动态
     */
    private void publishDynamic() {
        String content = etContent.getText().toString();
        int size = selectedMedia.size();
        // Text and images are each optional, but not both. Whitespace-only text counts as content
        // because isEmpty does not trim.
        if (TextUtils.isEmpty(content) && selectedMedia.size() == 0) {
            Toast.makeText(DynamicActivity.this, "请输入内容或添加图片", Toast.LENGTH_SHORT).show();

        } else {
            // The member id comes from the preference store under member_key and is sent as a text
            // part.
            int id = prefsManager.getInt("member_key");
            HashMap<String, RequestBody> params = new HashMap<>();

            // A null media type makes the part a plain form field with no content type of its own.
            params.put("member_id", RequestBody.create(null, String.valueOf(id)));
            if (selectedMedia != null && size > 0) {
                for (int i = 0; i < size; i++) {
                    // getCompressPath is used, so the uploaded file is the compressed copy. Each
                    // image becomes its own binary part.
                    File file = new File(selectedMedia.get(i).getCompressPath());

                    // the part key carries the file name of the multipart file part
                    params.put("pics[]\"; filename=\"" + file.getName(),
                            RequestBody.create(
                                    MediaType.parse("application/octet-stream"), file));
                }
            }

            params.put("content", RequestBody.create(null, content));
            // A fresh service proxy is built on every publish from the shared Retrofit instance.
            ApiInterface.dynamic dynamic = RetrofitFactory.get().create(ApiInterface.dynamic.class);

            new RequestBuilder<Response<Object>>().call(dynamic.post(params)).listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                @Override
                public void onResponse(Response<Object> response) {
                    // On success the caller receives RESULT_OK and the screen closes. Otherwise
                    // the server's msg is shown and the user stays on the screen, so they can try
                    // again.
                    if (response.isSucess()) {
                        setResult(RESULT_OK);
                        ActivityStack.getInstance().finishTop();
                    } else {
                        Toast.makeText(DynamicActivity.this, response.msg, Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }).send();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji taps and the panel's backspace both edit etContent through the emoji library's
        // static helpers.
        EmojiconsFragment.input(etContent, emojicon);

    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etContent);
    }

    @Override
    public void onClick(View view) {
        // rl_left closes the screen without sending anything; rl_right tries to publish.
        if (view.getId() == R.id.rl_left) {
            ActivityStack.getInstance().finishTop();
        } else if (view.getId() == R.id.rl_right) {
            publishDynamic();

        }
    }
}
