/*
 * Shows a four-page message screen. A ViewPager holds a NoticeFragment1 page plus comment, like
 * and follow fragments, and four tab rows switch between them while indicator layouts mark the
 * current tab. On creation the views are bound, the pages are built, and one request fetches
 * per-category counts for the stored member_key. Those counts fill the badge views on each tab and
 * feed the first page's rows. selectTab is the one place that keeps the pager page, the tab
 * indicator and the badge hiding in step, whether it is reached by a swipe or a tab tap. The first
 * badge shows the sum of two counters, which public setters can also update.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.NoticeAllCountModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.fragment.NoticeCommentFragment;
import com.priverel.xiandong.ui.fragment.NoticeFollowFragment;
import com.priverel.xiandong.ui.fragment.NoticeFragment1;
import com.priverel.xiandong.ui.fragment.NoticeLikeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab3)
    LinearLayout tab3;
    @BindView(R.id.tab4)
    LinearLayout tab4;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_count01)
    TextView tvCount01;
    @BindView(R.id.tv_count02)
    TextView tvCount02;
    @BindView(R.id.tv_count03)
    TextView tvCount03;
    @BindView(R.id.tv_count04)
    TextView tvCount04;


    /**
     * Pages in tab order; indices 0 to 3 must match the positions passed to selectTab and the
     * rl_tab01 to rl_tab04 click mapping.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;
    /**
     * Kept apart from the list so count results and tab switches can push data into the first
     * page.
     */
    private NoticeFragment1 noticeFragment;
    /**
     * This counter and noticeCount are summed by refreshBadge for the first tab's badge.
     */
    private int trainReport;
    private int noticeCount;
    /**
     * Last successful count response; null until loadAllCount succeeds, which is why selectTab
     * checks it before use.
     */
    private NoticeAllCountModel countModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must come before initView and loadAllCount, which both touch the bound views.
        ButterKnife.bind(this);
        initView();
        // Called after initView so noticeFragment and the badge views exist when the response is
        // handled.
        loadAllCount();
    }

    @Override
    public void initView() {
        setTvCenter("消息");
        noticeFragment = new NoticeFragment1();
        fragments.add(noticeFragment);
        fragments.add(new NoticeCommentFragment());
        fragments.add(new NoticeLikeFragment());
        fragments.add(new NoticeFollowFragment());
        // TabAdapter is handed the fragment list, so the list must be filled before this point.
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);
        // Sets the initial indicator; countModel is still null here, so the first page's row
        // update is skipped.
        selectTab(0);
        // The listener is added after selectTab(0), so that initial setCurrentItem does not call
        // back through it.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the same code as taps; the setCurrentItem inside selectTab then
                // targets the page already shown.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(value = { R.id.rl_tab01, R.id.rl_tab02, R.id.rl_tab03, R.id.rl_tab04 })
    public void onViewClicked(View view) {
        // Maps each tab row to its page index; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_tab01:
                selectTab(0);
                break;
            case R.id.rl_tab02:
                selectTab(1);
                break;
            case R.id.rl_tab03:
                selectTab(2);
                break;
            case R.id.rl_tab04:
                selectTab(3);
                break;
        }
    }

    private void selectTab(int position) {
        // smoothScroll is false, so a tap jumps straight to the page without the slide animation.
        viewpager.setCurrentItem(position, false);
        // All four indicators are hidden first and only the chosen one is shown again; a position
        // outside 0 to 3 leaves all of them hidden.
        tab1.setVisibility(View.INVISIBLE);
        tab2.setVisibility(View.INVISIBLE);
        tab3.setVisibility(View.INVISIBLE);
        tab4.setVisibility(View.INVISIBLE);
        if (position == 0) {
            tab1.setVisibility(View.VISIBLE);
            // Re-applies the first page's row visibility from the cached counts each time it is
            // shown; skipped until a response has arrived.
            if (countModel != null && noticeFragment != null) {
                noticeFragment.setRowVisibility(countModel.has_sys_arc,countModel.has_report);
            }
        } else if (position == 1) {
            tab2.setVisibility(View.VISIBLE);
            // Opening the comment tab hides its badge. Badges 2 to 4 are shown only from the
            // single response in loadAllCount, so once hidden here they stay hidden.
            tvCount02.setVisibility(View.GONE);
        } else if (position == 2) {
            tab3.setVisibility(View.VISIBLE);
            tvCount03.setVisibility(View.GONE);
        } else if (position == 3) {
            tab4.setVisibility(View.VISIBLE);
            tvCount04.setVisibility(View.GONE);
        }
    }

    private void loadAllCount() {
        // Builds the count service and passes the member id read from PreferenceStore under
        // member_key.
        ApiInterface.allCount service = RetrofitFactory.get().create(ApiInterface.allCount.class);
        new RequestBuilder<Response<NoticeAllCountModel>>()
                .call(service.get(PreferenceStore.factory.getStore(this).getInt("member_key")))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Object o) {
                        // The listener is untyped, so the payload is cast back to the type the
                        // builder was declared with.
                        Response<NoticeAllCountModel> response = (Response<NoticeAllCountModel>) o;
                        // On an unsuccessful response nothing is updated and every badge keeps its
                        // current state.
                        if (response.isSucess()) {
                            countModel = response.getData();
                            trainReport = countModel.train_report;
                            noticeCount = countModel.noticeCount;
                            // Both counters are set before refreshBadge, so the first badge shows
                            // their sum; for example, 3 notices and 2 reports give 5.
                            refreshBadge();
                            noticeFragment.setSystemCount(noticeCount);
                            noticeFragment.setNoticeCount(trainReport);
                            noticeFragment.setContents(countModel.system_title, countModel.report_title);
                            noticeFragment.setTimes(countModel.system_time, countModel.report_time);
                            noticeFragment.setRowVisibility(countModel.has_sys_arc,countModel.has_report);
                            // A badge is shown only for a positive count; a zero count leaves that
                            // view as it was.
                            if (countModel.commentCount > 0) {
                                tvCount02.setVisibility(View.VISIBLE);
                                tvCount02.setText(String.valueOf(countModel.commentCount));
                            }
                            if (countModel.likeCount > 0) {
                                tvCount03.setVisibility(View.VISIBLE);
                                tvCount03.setText(String.valueOf(countModel.likeCount));
                            }
                            if (countModel.focusCount > 0) {
                                tvCount04.setVisibility(View.VISIBLE);
                                tvCount04.setText(String.valueOf(countModel.focusCount));
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) { }
                }).send();
    }

    /**
     * Updates only the notice counter; the badge is recomputed from both counters, so the train
     * report part is kept.
     */
    public void setNoticeCount(int count) {
        noticeCount = count;
        refreshBadge();
    }

    /**
     * Counterpart of setNoticeCount for the train report counter; the notice counter stays as it
     * was.
     */
    public void setTrainReport(int train_report) {
        trainReport = train_report;
        refreshBadge();
    }

    // The first tab's badge shows notices and train reports together
    private void refreshBadge() {
        // Any total of zero or less hides the badge: 0 plus 0 hides it, while 1 plus 0 shows "1".
        int total = noticeCount + trainReport;
        if (total > 0) {
            tvCount01.setVisibility(View.VISIBLE);
            tvCount01.setText(String.valueOf(total));
        } else {
            tvCount01.setVisibility(View.GONE);
        }
    }

}
