/*
 * Shows one moment with a header of author, text, pictures and counters above a list of comments,
 * and lets the user comment, reply, like, collect, follow, share and report. onCreate binds views,
 * then initListView builds the header and adapter and, when the intent has extras, reads the
 * moment id and calls loadDetail; initEmojiView then wires the input bar. loadDetail fills the
 * header, replaces the comment list and keeps the response in detail, which the like, collect and
 * follow handlers read. The fields replyId, likeType, likeMomentId, likeCommentId and followState
 * carry choices from click handlers into the next request, and every request sends the member id
 * stored under "member_key".
 */
package com.priverel.xiandong.ui.activity.trend;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.ActivityStack;
import com.priverel.xiandong.util.ActivityUtil;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.util.EmojiPopup;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.DynamicDetailAdapter;
import com.priverel.xiandong.model.DynamicDetailModel;
import com.priverel.xiandong.model.MomentDetailModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.NewMultiImageView;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for header clicks, for the adapter's like, comment and reply
 * callbacks, and for the emoji grid's insert and backspace callbacks.
 */
public class DynamicDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        DynamicDetailAdapter.LikeCommentListener, DynamicDetailAdapter.CommentClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.et_comment)
    EmojiconEditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * These header views are found in initListView and stay null until then, so any handler that
     * touches them depends on onCreate calling initListView first.
     */
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private NewMultiImageView picsView;
    private TextView timeView;
    private TextView likeView;
    private TextView keepView;
    private TextView shareView;
    private TextView commentView;
    private Button attentionButton;

    /**
     * The adapter receives this same list object, so loadDetail clears and refills it in place
     * instead of assigning a new list, which the adapter would not see.
     */
    private List<MomentDetailModel> comments = new ArrayList<>();
    private DynamicDetailAdapter adapter;

    /**
     * momentId stays 0 when the intent has no extras, and in that case loadDetail is never called
     * from initListView.
     */
    private int momentId;
    /**
     * 0 means the comment goes to the moment itself; a row tap sets it to a comment id, and a
     * successful send sets it back to 0.
     */
    private int replyId = 0;
    /**
     * likeType is 1 for the moment and 2 for a comment; the matching id field is filled and the
     * other is set to 0 just before likeMoment runs.
     */
    private int likeType = 0;
    private int likeMomentId = 0;
    private int likeCommentId = 0;

    /**
     * Value sent to the follow endpoint: 1 while not following and -1 while following. It is 0
     * until loadDetail succeeds, and toggleFollow returns early while detail is null.
     */
    private int followState = 0;
    /**
     * Null before the first successful load, and again after a successful comment until the reload
     * returns; the like and collect handlers skip updating the count text while it is null.
     */
    private DynamicDetailModel detail;

    private EmojiPopup emojiPopup;
    private EmojiconsFragment emojiFragment;

    /**
     * The back button finishes the top activity of ActivityStack, which onCreate has pushed this
     * activity onto. The comment box starts without focus and with its cursor hidden.
     */
    public void initView(){
        tvCenter.setText("动态详情");
        rlLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishTop();
            }
        });

        ActivityUtil.setLightStatusBar(this);
        etContent.clearFocus();
        etContent.setCursorVisible(false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21, which is why onCreate carries the RequiresApi
        // annotation.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        setContentView(R.layout.activity_dynamicdetail);
        ButterKnife.bind(this);

        ActivityStack.getInstance().push(this);
        // Order matters: all three calls use the views that ButterKnife.bind has just assigned,
        // and initListView may start loadDetail before the input bar is wired.
        initView();
        initListView();
        initEmojiView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground jumps the list back to its first position, the header.
        xrecyclerview.scrollToPosition(0);
    }

    /**
     * Only the first successful loadDetail scrolls to the top; later reloads, such as the one
     * after a comment is sent, scroll down instead.
     */
    private boolean firstLoad = true;

    private void initListView(){
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's color only shows whether the box has text; sendComment checks
                // for empty text on its own.
                if (s.toString().length() > 0) {
                    tvSend.setTextColor(getResources().getColor(R.color.txt_B7297D));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.hint));
                }
            }
        });


        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated without a parent and handed to XRecyclerView, which shows it
        // above the comment rows.
        View header = LayoutInflater.from(this).inflate(R.layout.trenddetail_head, null);
        avatarView = header.findViewById(R.id.iv_avatar);
        nicknameView = header.findViewById(R.id.tv_nickname);
        contentView = header.findViewById(R.id.tv_content);
        picsView = header.findViewById(R.id.ll_container);
        timeView = header.findViewById(R.id.tv_time);
        likeView = header.findViewById(R.id.tv_like);
        keepView = header.findViewById(R.id.tv_keep);
        commentView = header.findViewById(R.id.tv_comment);
        shareView = header.findViewById(R.id.tv_share);
        attentionButton = header.findViewById(R.id.btn_attention);

        // Only the like, collect, share and follow views get a click listener; the avatar,
        // nickname, pictures and comment counter do not.
        likeView.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        keepView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        xrecyclerview.addHeaderView(header);
        // Pull-to-refresh and load-more are both turned off because the whole comment list arrives
        // in one detail response.
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setLoadingMoreEnabled(false);

        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicDetailAdapter(this, comments, this, this);
        xrecyclerview.setAdapter(adapter);
        adapter.setReportListener(new DynamicDetailAdapter.ReportListener() {
            @Override
            public void onReport(int position) {
                // The comment at the reported position supplies both its author id and its own id
                // to tipOffMoment.
                MomentDetailModel comment = comments.get(position);
                tipOffMoment(comment.from_member_id, comment.id);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            momentId = bundle.getInt("moment_id_key");
            // The text from the extras is shown at once; loadDetail never sets contentView, so
            // this text stays as passed in.
            String content = bundle.getString("content_key");

            contentView.setText(content);

            loadDetail();
        }
    }

    private void initEmojiView() {
        // The EmojiPopup links the panel, the list, the edit box and the emoji button; its
        // showSoftInput and hideSoftInput are used by the reply taps and by sendComment.
        emojiPopup = EmojiPopup.with(this).setEmojiView(flEmoji).bindToContent(xrecyclerview)
                .bindToEditText(etContent).bindToEmojiButton(ivEmoji).build();
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter on key-down sends. Returning true consumes that event, and every
                // other key, including the Enter key-up, falls through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()
                        == KeyEvent.ACTION_DOWN) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // The fragment is looked up by tag before one is added, so a recreated activity whose
        // fragment was restored does not get a second emoji fragment in fl_emoji.
        emojiFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        if (emojiFragment == null) {
            emojiFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_emoji, emojiFragment, "EmotionFragemnt").commit();
        }

        // The panel starts hidden; sendComment hides it again after a send.
        flEmoji.setVisibility(View.GONE);
    }

    /**
     * Posts the moment id and the current member id. On success it fills counters, selection
     * states, follow button, comments, avatar, pictures, nickname and time. A failed response or
     * an error leaves the screen unchanged.
     */
    private void loadDetail() {
        ApiInterface.getMomentDetail request = RetrofitFactory.get().create(ApiInterface.getMomentDetail.class);
        new RequestBuilder<Response<DynamicDetailModel>>()
                .call(request.post(momentId,
                        PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener<Response<DynamicDetailModel>>() {

                    @Override
                    public void onResponse(Response<DynamicDetailModel> response) {
                        if(response.isSucess()){
                            detail = response.getData();
                            // Each count is formatted into its string resource; the share label
                            // gets an empty string in place of a count.
                            likeView.setText(String.format(getResources().getString(R.string.like), String.valueOf(detail.count.likes)));
                            keepView.setText(String.format(getResources().getString(R.string.keep), String.valueOf(detail.count.collections)));
                            shareView.setText(String.format(getResources().getString(R.string.share), String.valueOf("")));
                            commentView.setText(String.format(getResources().getString(R.string.comment), String.valueOf(detail.count.comments)));

                            likeView.setSelected(detail.status.liked);
                            keepView.setSelected(detail.status.collected);
                            attentionButton.setVisibility(View.VISIBLE);
                            // A followed author shows the followed text with the button unselected
                            // and followState -1, so the next tap unfollows; otherwise the text
                            // says follow, the button is selected and followState is 1.
                            if (detail.status.followed) {
                                attentionButton.setText("已关注");
                                attentionButton.setSelected(false);
                                followState = -1;
                            } else {
                                attentionButton.setText("关注");
                                attentionButton.setSelected(true);
                                followState = 1;
                            }

                            if (detail.comments_list != null && detail.comments_list.size() >= 0) {
                                // Clearing before addAll replaces the rows instead of appending
                                // them, so reloading after a comment does not show any comment
                                // twice.
                                comments.clear();
                                comments.addAll(detail.comments_list);
                                adapter.notifyDataSetChanged();

                                // On the first load the list scrolls to 0,0; after that, every
                                // reload scrolls down instead.
                                if (firstLoad) {
                                    xrecyclerview.scrollTo(0, 0);
                                    firstLoad = false;
                                } else {
                                    // Reloads scroll by the list height plus 50 px; for example, a
                                    // list 1200 px tall scrolls 1250 px further.
                                    xrecyclerview.scrollBy(0, xrecyclerview.getHeight() + 50);
                                }
                            }

                            AppUtils.loadAvatar(avatarView, detail.member.avatar);
                            // The pictures list comes from moment_info while the avatar and
                            // nickname come from member.
                            picsView.setList(detail.moment_info.pics);

                            nicknameView.setText(detail.member.username);
                            timeView.setText(detail.moment_info.time);

                            // No follow button on one's own moment
                            if (PreferenceStore.factory.getStore(DynamicDetailsActivity.this).getInt("member_key")
                                    == detail.member.id) {
                                attentionButton.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                })
                .send();
    }

    /**
     * A tapped emoji is inserted into etContent at the cursor, and the grid's backspace deletes
     * from the same box.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(etContent);
    }

    /**
     * Empty text only shows a toast and sends nothing. Otherwise it hides the keyboard and the
     * emoji panel, then posts member id, moment id, replyId and text. On success the box and
     * replyId are reset and the detail is reloaded; on failure both are kept, so the user can send
     * again.
     */
    private void sendComment() {
        String content = etContent.getText().toString();
        etContent.setCursorVisible(false);
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            emojiPopup.hideSoftInput();
            flEmoji.setVisibility(View.GONE);

            int uid = PreferenceStore.factory.getStore(this).getInt("member_key");
            ApiInterface.comment request = RetrofitFactory.get().create(ApiInterface.comment.class);
            new RequestBuilder<Response<Object>>()
                    .call(request.post(uid, momentId, replyId, content))
                    .listener(new RequestBuilder.ResponseListener<Response<Object>>() {

                        @Override
                        public void onResponse(Response<Object> response) {
                            // The server's message is shown whether the comment succeeded or not.
                            Toast.makeText(DynamicDetailsActivity.this, response.msg, Toast.LENGTH_SHORT).show();

                            if (response.isSucess()) {
                                // With detail null, follow taps are ignored until the reload
                                // returns a new detail.
                                detail = null;
                                etContent.setText("");
                                replyId = 0;
                                loadDetail();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(DynamicDetailsActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .send();
        }
    }

    /**
     * Sends the reporting member, the comment's author, this moment and the comment id; the only
     * feedback is the server's message, and errors show nothing.
     */
    private void tipOffMoment(int fromMemberId, int commentId) {
        ApiInterface.tipOff request = RetrofitFactory.get().create(ApiInterface.tipOff.class);
        new RequestBuilder<Response<Object>>()
                .call(request.get(2,
                        PreferenceStore.factory.getStore(this).getInt("member_key"),
                        fromMemberId,
                        momentId,
                        commentId
                ))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {

                    @Override
                    public void onResponse(Response<Object> response) {
                        Toast.makeText(DynamicDetailsActivity.this, response.msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                })
                .send();
    }

    @Override
    public void onClick(View v) {
        // Only header views reach this switch; like taps on comment rows arrive through
        // onLikeOrComment instead.
        switch (v.getId()) {
            case R.id.btn_attention:
                toggleFollow();
                break;
            case R.id.tv_keep:
                collectMoment();
                break;
            case R.id.tv_like:
                likeType = 1;
                likeMomentId = momentId;
                likeCommentId = 0;
                likeMoment();
                break;
            case R.id.tv_share:
                DialogHelper.showSimpleShareDialog(this, getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * likeCommentId is copied into a final local when the request is sent, so the success handler
     * matches the comment that was liked even if another row tap changes the field meanwhile.
     */
    private void likeMoment() {
        final int commentId = likeCommentId;
        ApiInterface.like request = RetrofitFactory.get().create(ApiInterface.like.class);
        new RequestBuilder<Response<Object>>()
                .call(request.post(
                        PreferenceStore.factory.getStore(this).getInt("member_key"),
                        likeType,
                        likeMomentId,
                        likeCommentId
                ))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {

                    @Override
                    public void onResponse(Response<Object> response) {
                        Toast.makeText(DynamicDetailsActivity.this, response.msg, Toast.LENGTH_SHORT).show();

                        if (response.isSucess()) {
                            if (likeType == 1) {
                                // The shown count is the loaded count plus one; for example, 7
                                // likes in detail shows 8.
                                if (detail != null) {
                                    String text = String.format(getResources().getString(R.string.like),
                                            String.valueOf(detail.count.likes + 1));
                                    likeView.setText(text);
                                }

                                likeView.setSelected(true);
                            } else {
                                // Comment likes are counted here, then the rows are redrawn.
                                for (MomentDetailModel c : comments) {
                                    // Every comment whose id matches gets its count raised by one.
                                    if (c.id == commentId) {
                                        c.likes = c.likes + 1;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                })
                .send();
    }

    /**
     * Needs detail for the author's id. On success the button and followState flip together: from
     * 1 to the followed text with -1, and from -1 back to the follow text with 1.
     */
    private void toggleFollow() {
        if (detail == null) {
            return;
        }
        ApiInterface.follow request = RetrofitFactory.get().create(ApiInterface.follow.class);
        new RequestBuilder<Response<Object>>()
                .call(request.post(
                        PreferenceStore.factory.getStore(this).getInt("member_key"),
                        detail.member.id,
                        followState))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {

                    @Override
                    public void onResponse(Response<Object> response) {
                        Toast.makeText(DynamicDetailsActivity.this, response.msg, Toast.LENGTH_SHORT).show();

                        if (response.isSucess()) {
                            if (followState == 1) {
                                attentionButton.setText("已关注");
                                attentionButton.setSelected(false);
                                followState = -1;
                            } else {
                                attentionButton.setText("关注");
                                attentionButton.setSelected(true);
                                followState = 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                })
                .send();
    }

    /**
     * Posts the member and the moment. On success the collect view is marked selected and, when
     * detail is loaded, shows the loaded count plus one; for example, 3 collections shows 4.
     */
    private void collectMoment() {
        ApiInterface.collect request = RetrofitFactory.get().create(ApiInterface.collect.class);
        new RequestBuilder<Response<Object>>()
                .call(request.post(
                        PreferenceStore.factory.getStore(this).getInt("member_key"),
                        momentId))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {

                    @Override
                    public void onResponse(Response<Object> response) {
                        Toast.makeText(DynamicDetailsActivity.this, response.msg, Toast.LENGTH_SHORT).show();

                        if (response.isSucess()) {
                            keepView.setSelected(true);
                            if (detail != null) {
                                String text = String.format(getResources().getString(R.string.keep),
                                        String.valueOf(detail.count.collections + 1));
                                keepView.setText(text);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                })
                .send();
    }

    /**
     * The id of the tapped view inside the row decides the action: rl_comment starts a reply to
     * that comment, and tv_like likes that comment.
     */
    @Override
    public void onLikeOrComment(int position, View view) {
        MomentDetailModel comment = comments.get(position);
        switch (view.getId()) {
            case R.id.rl_comment:
                replyId = comment.id;
                // replyId is set before the keyboard opens, so the next sendComment posts a reply
                // to this comment.
                emojiPopup.showSoftInput();
                break;
            case R.id.tv_like:
                likeType = 2;
                likeMomentId = 0;
                likeCommentId = comment.id;
                // likeMoment raises the row's count and redraws the rows on success.
                likeMoment();
                break;
        }
    }

    /**
     * Takes the reply target id from the adapter and opens the keyboard; the next send posts a
     * reply to it.
     */
    @Override
    public void onCommentClick(int replyId) {
        this.replyId = replyId;
        emojiPopup.showSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache when the activity is destroyed.
        Glide.get(this).clearMemory();
    }
}
