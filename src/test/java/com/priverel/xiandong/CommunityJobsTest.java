/*
 * Exercises the community screens end to end: the featured page (plan progress, members training
 * now, weight ranking, articles, carousel), the moments feed with posting, details, likes,
 * comments, replies, collects, follows, reports and sharing, another member's page, web pages with
 * their share icon and JavaScript bridge, and the emoji panel. fixture seeds the shared backend
 * state before each test, partly by writing its lists under a lock on backend.state and partly by
 * posting through the app's own API interface. Each test then drives real activities with
 * AppTestBase helpers, waits for asynchronous loads with waitUntil, and compares screen text with
 * backend state read back under the same lock.
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.model.PlanModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.mine.NoticeActivity;
import com.priverel.xiandong.ui.activity.mine.ReportActivity;
import com.priverel.xiandong.ui.activity.trend.CourseActivity;
import com.priverel.xiandong.ui.activity.trend.DynamicActivity;
import com.priverel.xiandong.ui.activity.trend.DynamicDetailsActivity;
import com.priverel.xiandong.ui.activity.trend.MemberActivity;
import com.priverel.xiandong.ui.activity.trend.MineHomeActivity;
import com.priverel.xiandong.ui.activity.trend.WeightBoardActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.ui.fragment.DynamicFragment;
import com.priverel.xiandong.ui.fragment.FeaturedFragment;
import com.priverel.xiandong.ui.fragment.NoticeFragment1;
import com.priverel.xiandong.ui.fragment.TrendFragment;

import example.backend.State;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The community tab, moments and web pages, and the emoji panel. */
public class CommunityJobsTest extends AppTestBase {

    /**
     * The password every member in this class registers and logs in with.
     */
    private static final String PWD = "123456";
    /**
     * Milliseconds in a minute and in a day; both are long, so products such as mins * MIN are
     * computed in long arithmetic.
     */
    private static final long MIN = 60000L, DAY = 86400000L;

    /** Members of this class, made for each test: a viewer, two authors, eleven members training now. */
    private static LoginModel viewer, poster, author;
    /**
     * The only moment the author posts; openAuthorMoment and authorMomentState find it by this
     * exact text.
     */
    private static final String authorMoment = "训练打卡第一天";
    /**
     * orderIds is one running id counter for orders and notices and is never reset, so ids stay
     * distinct across tests in a run; todayOrder keeps the id of the viewer's order from today,
     * which the training-report URL refers to.
     */
    private static int orderIds = 9090000, todayOrder;

    /**
     * Runs before each test and reassigns the static members. It registers the three fixed members
     * and eleven more, adds their orders, and posts eleven moments whose times it then rewrites.
     */
    @Before
    public void fixture() throws Exception {
        viewer = registerMember("13909090001", PWD, true);
        poster = registerMember("13909090002", PWD, true);
        author = registerMember("13909090003", PWD, true);
        // One reference time, so all derived timestamps agree within a test.
        long now = System.currentTimeMillis();
        // The viewer lost 50 kg since the first training (plan: 30 + 45 minutes, 45 of them today).
        addOrder(viewer.getMember_id(), now - 14 * DAY, 30, 120, false);
        // Starts 45 minutes and one second before now, so with its 45 minutes the order has
        // already ended, one second ago; the id is kept for the report test.
        todayOrder = addOrder(viewer.getMember_id(), now - 1000 - 45 * MIN, 45, 118.5, false);
        addOrder(poster.getMember_id(), now - 3 * DAY, 40, 72, false);
        // Each of the eleven members gets one closed order two days ago and one open order five
        // minutes ago (empty sn, end 0), which trainingMembers counts as training now. Eleven is
        // more than the ten rows of a first page, so the member list needs a second page.
        for (int i = 1; i <= 11; i++) {
            // %02d gives the suffixes 01 to 11, keeping these numbers apart from the three fixed
            // members.
            LoginModel m = registerMember(String.format("139090901%02d", i), PWD, true);
            addOrder(m.getMember_id(), now - 2 * DAY, 20, 70.1, false);
            addOrder(m.getMember_id(), now - 5 * MIN, 0, 70, true);
        }
        File pic = picture("album.png");
        // Ten moments by the poster, where only the first carries a picture; with the author's
        // one, eleven moments are posted in all.
        for (int i = 1; i <= 10; i++) {
            post(poster.getMember_id(), "第" + i + "条动态", i == 1 ? pic : null);
        }
        post(author.getMember_id(), authorMoment, null);
        // one second apart, in the order posted
        synchronized (backend.state) {
            List<State.Moment> all = backend.state.moments;
            for (int i = 0; i < 11; i++) {
                all.get(all.size() - 11 + i).time = now - (60 - i) * 1000L;
            }
        }
    }


    /**
     * Waits for every featured section before asserting, because each loads asynchronously after
     * the tab opens.
     */
    @Test
    public void featuredPageShowsPlanTrainingMembersRankingAndOpensPages() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        click(main, R.id.rl_tab_02);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_01).getVisibility());
        final FeaturedFragment featured = child(main, FeaturedFragment.class);
        final View page = featured.getView();
        // The grid condition (> 1) waits for more than the lone "more" cell. The banner's first
        // child is the pager, whose children are the carousel pages.
        waitUntil("plan, count, members, ranking and articles", () ->
                ((SeekBar) page.findViewById(R.id.seekbar)).getProgress() > 0
                        && text(page, R.id.tv_num).length() > 0
                        && ((GridView) page.findViewById(R.id.gridview)).getCount() > 1
                        && ((AbsListView) page.findViewById(R.id.listview01)).getCount() == 3
                        && ((AbsListView) page.findViewById(R.id.listview02)).getCount() == 2
                        && ((RecyclerView) page.findViewById(R.id.recyclerView1)).getAdapter().getItemCount() == 2
                        && ((ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getChildCount() == 2);

        // 75 minutes of the 630 the plan asks for
        assertEquals(75 * 100 / 630, ((SeekBar) page.findViewById(R.id.seekbar)).getProgress());
        // Above, 7500 / 630 truncates to progress 11. The 75 minutes (30 + 45 from the viewer's
        // two orders) read as 0 days, 1 hour, 15 minutes; runs of whitespace are collapsed so
        // layout spacing in the string does not matter.
        assertEquals("已完成 0 天 1 小时 15 分钟", text(page, R.id.tv_time).replaceAll("\\s+", " "));
        // The expected count is recomputed from backend orders rather than fixed, so it follows
        // whatever trainingMembers finds.
        assertEquals("已有" + trainingMembers().size() + "人参与训练", text(page, R.id.tv_num));

        // six members training now and the "more" cell; a member opens their page
        GridView grid = (GridView) page.findViewById(R.id.gridview);
        // Eleven members are training, yet the grid holds seven cells.
        assertEquals(7, grid.getCount());
        click(cell(grid, 0).findViewById(R.id.tv_icon));
        // The first cell belongs to the first training member in backend order; the
        // MineHomeActivity the click opened carries that id as member_key.
        assertEquals((int) trainingMembers().get(0), next(MineHomeActivity.class).getIntent().getIntExtra("member_key", 0));

        // weight ranking: the viewer lost most
        AbsListView ranking = (AbsListView) page.findViewById(R.id.listview01);
        // The first ranking row is the viewer; rank, nickname and loss are read from the row's own
        // text views.
        View first = cell(ranking, 0);
        assertEquals("1", text(first, R.id.tv_rank));
        assertEquals("u13909090001", text(first, R.id.tv_nickname));
        assertEquals("50.0", text(first, R.id.tv_lose));
        click(first.findViewById(R.id.rl_item));
        assertEquals(viewer.getMember_id(), next(MineHomeActivity.class).getIntent().getIntExtra("member_key", 0));

        // featured articles
        assertEquals("科学减重的三个原则", text(cell((AbsListView) page.findViewById(R.id.listview02), 0), R.id.tv_titel));

        // carousel: a link and an article
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // Clicks every carousel page and collects the url each opened page carries; a set makes
        // the check independent of page order.
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
            urls.add(web(next(WebviewActivity.class)).url);
        }
        assertEquals(new HashSet<>(Arrays.asList("http://app.example/v1/system/aboutUs",
                "http://app.example/v1/mine/articleDetail?id=1")), urls);

        // a knowledge card opens its article, shareable
        RecyclerView knowledge = (RecyclerView) page.findViewById(R.id.recyclerView1);
        // The first knowledge card opens its article's detail url and passes the ArticlesModel
        // under article_key.
        click(item(knowledge, 0).findViewById(R.id.rl_click));
        WebviewActivity article = next(WebviewActivity.class);
        assertEquals("http://app.example/v1/mine/articleDetail?id=3", web(article).url);
        assertEquals("什么是BMI", ((ArticlesModel) article.getIntent().getSerializableExtra("article_key")).title);
    }


    /**
     * Opens the plan page from the featured tab and checks the Monday-first week strip, today's
     * mark and its totals, and switching between days.
     */
    @Test
    public void weightLossPlanShowsTheWeekAndTheLoggedDay() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        click(main, R.id.rl_tab_02);
        final View page = child(main, FeaturedFragment.class).getView();
        // Waits until iv_plan is enabled before clicking it, so the click opens CourseActivity
        // with the loaded plan.
        waitUntil("plan loaded", () -> page.findViewById(R.id.iv_plan).isEnabled());
        click(page.findViewById(R.id.iv_plan));
        final CourseActivity course = next(CourseActivity.class);
        PlanModel plan = (PlanModel) course.getIntent().getSerializableExtra("model_key");
        // 1 hour 15 minutes are the viewer's 75 training minutes split into hours and minutes.
        assertEquals(1, plan.hours);
        assertEquals(15, plan.mins);

        int[] days = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_06, R.id.tv_07};
        int[] clicks = {R.id.ll_click01, R.id.ll_click02, R.id.ll_click03, R.id.ll_click04, R.id.ll_click05,
                R.id.ll_click06, R.id.ll_click07};
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday resolves within
        // the current Monday-based week, so on a Sunday it goes back six days.
        final Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Waits for the strip to show before comparing all seven labels.
        waitUntil("week shown", () -> text(course, R.id.tv_01).equals(String.valueOf(monday.get(Calendar.DATE))));
        // (DAY_OF_WEEK + 5) % 7 maps Calendar's Sunday=1..Saturday=7 onto a Monday-based index:
        // Monday (2) gives 0, Sunday (1) gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < 7; i++) {
            Calendar day = (Calendar) monday.clone();
            day.add(Calendar.DATE, i);
            // Label i shows Monday's date plus i days; Calendar.add rolls over month ends, so 31
            // is followed by 1.
            assertEquals(String.valueOf(day.get(Calendar.DATE)), text(course, days[i]));
        }
        // today is logged: marked, with its minutes and kg
        assertEquals(course.getResources().getColor(R.color.txt_B7297D), ((TextView) course.findViewById(days[today])).getCurrentTextColor());
        // The 45 minutes are those of today's order.
        assertEquals("45 分钟", text(course, R.id.tv_duration));
        assertEquals("1.5 kg", text(course, R.id.tv_weight));

        // Picks any day other than today, Tuesday when today is Monday; that day has no order this
        // week, so both fields show zero.
        int other = today == 0 ? 1 : 0;
        click(course, clicks[other]);
        assertEquals("0 分钟", text(course, R.id.tv_duration));
        assertEquals("0 kg", text(course, R.id.tv_weight));
        click(course, clicks[today]);
        assertEquals("45 分钟", text(course, R.id.tv_duration));
        // markers() lists the per-day indicator views in the same Monday-first order as days.
        assertEquals(View.VISIBLE, course.findViewById(markers()[today]).getVisibility());
    }


    @Test
    public void friendsMomentsArePagedAndOpenDetailsAndAuthors() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        RecyclerView feed = openFeed(main);
        // Backend moments newest first, the order the feed is expected to show.
        List<State.Moment> newest = newestMoments();
        waitUntil("first page", () -> feed.getAdapter().getItemCount() == 10);
        assertEquals(newest.get(0).content, text(item(feed, 0), R.id.tv_content));

        // Scrolling far past the end loads the next page; the count then reaches 20, or the total
        // if fewer.
        feed.smoothScrollBy(0, 100000);
        waitUntil("second page", () -> feed.getAdapter().getItemCount() == Math.min(20, newest.size()));
        assertEquals(newest.get(10).content, text(item(feed, 10), R.id.tv_content));

        // Brings row 0 back into view before clicking inside it.
        feed.scrollToPosition(0);
        click(item(feed, 0).findViewById(R.id.rl_item));
        DynamicDetailsActivity details = next(DynamicDetailsActivity.class);
        assertEquals(newest.get(0).id, details.getIntent().getIntExtra("moment_id_key", 0));
        assertEquals(newest.get(0).content, details.getIntent().getStringExtra("content_key"));

        // The avatar opens the author's page, keyed by the moment's member id.
        click(item(feed, 0).findViewById(R.id.iv_avatar));
        assertEquals(newest.get(0).member, next(MineHomeActivity.class).getIntent().getIntExtra("member_key", 0));
    }


    @Test
    public void postingAMomentWithTextAndAPictureShowsItInTheFeed() throws Exception {
        MainActivity main = startLoggedIn("13909090001", PWD);
        RecyclerView feed = openFeed(main);
        // rl_right in the title bar opens the moment composer once the feed is showing.
        click(main, R.id.rl_right);
        DynamicActivity post = next(DynamicActivity.class);

        type(post, R.id.et_content, "今天练了45分钟");
        File png = picture("moment.png");
        RecyclerView pictures = (RecyclerView) post.findViewById(R.id.recyclerView);
        // Tapping the first picture slot fires an ACTION_GET_CONTENT intent; started() fetches it
        // so a result can be fed back for it.
        click(item(pictures, 0).findViewById(R.id.fiv));
        Intent picker = started(Intent.ACTION_GET_CONTENT);
        // Returns the PNG's file Uri as the picker's result; the adapter then counts 2.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(2, pictures.getAdapter().getItemCount());

        click(post, R.id.rl_right);
        // The composer finishes, with RESULT_OK, once the post request has completed.
        waitUntil("posted", post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        State.Moment moment = newestMoments().get(0);
        assertEquals(viewer.getMember_id(), moment.member);
        assertEquals("今天练了45分钟", moment.content);
        assertEquals(1, moment.pics.size());
        // The backend stores the uploaded bytes under the moment's picture name; they must match
        // the PNG file exactly.
        assertTrue(Arrays.equals(Files.readAllBytes(png.toPath()), backend.state.uploads.get(moment.pics.get(0))));

        // Replays the composer's RESULT_OK into MainActivity, after which the feed is expected to
        // show the new post as its first row.
        shadowOf(main).receiveResult(new Intent(main, DynamicActivity.class), Activity.RESULT_OK, null);
        waitUntil("feed shows the post", () -> feed.getAdapter().getItemCount() > 0
                && "今天练了45分钟".equals(text(item(feed, 0), R.id.tv_content)));
        // the row shows the uploaded picture (scaled to the row), fetched from the backend stand-in
        ImageView shown = (ImageView) ((ViewGroup) item(feed, 0).findViewById(R.id.iv_nine)).getChildAt(0);
        // The shown drawable is a TransitionDrawable whose second layer holds the loaded bitmap.
        // Every pixel of the 8x8 source has the colour picture() erased it to, so pixel (0,0)
        // keeps that colour after scaling.
        waitUntil("the picture from the backend", () -> shown.getDrawable() instanceof TransitionDrawable
                && ((BitmapDrawable) ((TransitionDrawable) shown.getDrawable()).getDrawable(1)).getBitmap().getPixel(0, 0) == 0xFFB7297D);
    }

    @Test
    public void postingNothingIsRefused() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        openFeed(main);
        click(main, R.id.rl_right);
        DynamicActivity post = next(DynamicActivity.class);
        // Moment count before sending, so the check shows that no moment was created.
        int before = backend.state.moments.size();
        click(post, R.id.rl_right);
        waitForToast("请输入内容或添加图片");
        assertFalse(post.isFinishing());
        assertEquals(before, backend.state.moments.size());
    }


    @Test
    public void likingCommentingAndReplyingCountOnTheBackendAndOnScreen() {
        final DynamicDetailsActivity details = openAuthorMoment();
        final State.Moment moment = authorMomentState();
        View head = item(list(details), 0);
        // Baselines read from the backend before any action, so the assertions hold whatever
        // earlier likes or comments exist.
        int likes = moment.likes.size(), comments = commentCount(moment.id);
        // rows covers the header plus any existing comment rows; a new top-level comment appears
        // at adapter index rows.
        final int rows = list(details).getAdapter().getItemCount();

        click(head.findViewById(R.id.tv_like));
        waitForToast("点赞成功");
        assertTrue(moment.likes.contains(viewer.getMember_id()));
        // R.string.like formats the count into the label; the screen shows one more like than the
        // baseline.
        assertEquals(details.getString(R.string.like, String.valueOf(likes + 1)), text(head, R.id.tv_like));
        // a second like is refused, and screen and backend still agree
        click(head.findViewById(R.id.tv_like));
        waitForToast("已经赞过了");
        assertEquals(likes + 1, moment.likes.size());
        assertEquals(details.getString(R.string.like, String.valueOf(likes + 1)), text(head, R.id.tv_like));

        type(details, R.id.et_comment, "加油");
        click(details, R.id.tv_send);
        waitForToast("评论成功");
        waitUntil("comment row", () -> list(details).getAdapter().getItemCount() == rows + 1);
        assertEquals("加油", text(item(list(details), rows), R.id.tv_content));
        assertEquals(comments + 1, commentCount(moment.id));
        assertEquals(details.getString(R.string.comment, String.valueOf(comments + 1)), text(item(list(details), 0), R.id.tv_comment));

        // Clicking a comment's rl_comment makes the next send a reply to that comment; the reply
        // shows in the row's nested list_comment, not as a new row.
        click(item(list(details), rows).findViewById(R.id.rl_comment));
        type(details, R.id.et_comment, "谢谢");
        click(details, R.id.tv_send);
        waitUntil("reply shown", () ->
                ((AbsListView) item(list(details), rows).findViewById(R.id.list_comment)).getCount() == 1);
        State.Comment comment = comment(moment.id, "加油"), reply = comment(moment.id, "谢谢");
        assertEquals(comment.id, reply.parent);
        // Replies count toward the moment's comment total, so after one comment and one reply it
        // reads comments + 2.
        assertEquals(details.getString(R.string.comment, String.valueOf(comments + 2)), text(item(list(details), 0), R.id.tv_comment));

        click(item(list(details), rows).findViewById(R.id.tv_like));
        waitForToast("点赞成功");
        assertTrue(comment.likes.contains(viewer.getMember_id()));
        // The comment's own like count starts at 0 and shows 1 after this like.
        assertEquals("1", text(item(list(details), rows), R.id.tv_like));

        // the next comment is the moment's own again, not a reply
        type(details, R.id.et_comment, "明天继续");
        click(details, R.id.tv_send);
        waitUntil("second comment row", () -> list(details).getAdapter().getItemCount() == rows + 2);
        // parent 0 marks a comment on the moment itself; sending after a reply does not keep
        // replying to the same comment.
        assertEquals(0, comment(moment.id, "明天继续").parent);
    }

    @Test
    public void collectingFollowingReportingAndSharingAMoment() {
        DynamicDetailsActivity details = openAuthorMoment();
        State.Moment moment = authorMomentState();
        View head = item(list(details), 0);

        // Collect count before the first tap; a second collect is refused and leaves it at one
        // more.
        int collected = collects(moment.id);
        click(head.findViewById(R.id.tv_keep));
        waitForToast("收藏成功");
        assertEquals(collected + 1, collects(moment.id));
        assertEquals(details.getString(R.string.keep, String.valueOf(collected + 1)), text(head, R.id.tv_keep));
        click(head.findViewById(R.id.tv_keep));
        waitForToast("已经收藏过了");
        assertEquals(collected + 1, collects(moment.id));

        // The follow button toggles: the first tap adds the author to the viewer's follows, the
        // second removes them, and the label follows each change.
        TextView follow = (TextView) head.findViewById(R.id.btn_attention);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        waitForToast("关注成功");
        assertEquals("已关注", follow.getText().toString());
        assertTrue(backend.state.member(viewer.getMember_id()).follows.contains(author.getMember_id()));
        click(follow);
        waitForToast("已取消关注");
        assertEquals("关注", follow.getText().toString());
        assertFalse(backend.state.member(viewer.getMember_id()).follows.contains(author.getMember_id()));

        // a comment, reported
        final int rows = list(details).getAdapter().getItemCount();
        type(details, R.id.et_comment, "欢迎");
        click(details, R.id.tv_send);
        waitUntil("comment row", () -> list(details).getAdapter().getItemCount() == rows + 1);
        // Tip-off count before the report; the new entry is at index tipoffs.
        int tipoffs = backend.state.tipoffs.size();
        click(item(list(details), rows).findViewById(R.id.rl_report));
        waitForToast("举报成功，我们会尽快处理");
        assertEquals(tipoffs + 1, backend.state.tipoffs.size());
        // Each tip-off is stored as one line of fields. The reported comment was written by the
        // viewer, so tipster and member are the same id.
        String last = backend.state.tipoffs.get(tipoffs);
        assertEquals("type=2 tipster=" + viewer.getMember_id() + " member=" + viewer.getMember_id() + " moment=" + moment.id
                + " comment=" + comment(moment.id, "欢迎").id, last);

        click(head.findViewById(R.id.tv_share));
        // last() reaches the share dialog that was just added; choosing QQ dismisses it.
        Fragment dialog = last(details);
        assertNotNull(dialog.getView().findViewById(R.id.tv_wechat));
        click(dialog.getView().findViewById(R.id.tv_qq));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        DynamicDetailsActivity details = openAuthorMoment();
        // Comment count before sending, to show an empty send stores nothing.
        int comments = backend.state.comments.size();
        click(details, R.id.tv_send);
        waitForToast("评论内容不能为空");
        assertEquals(comments, backend.state.comments.size());
    }


    @Test
    public void anotherMembersPageShowsProfileFansMinutesKgAndAlbum() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        RecyclerView feed = openFeed(main);
        // position() keeps loading pages until the poster's tenth moment is loaded.
        int at = position(feed, "第10条动态");
        click(item(feed, at).findViewById(R.id.iv_avatar));
        final MineHomeActivity home = next(MineHomeActivity.class);
        final RecyclerView album = (RecyclerView) home.findViewById(R.id.xrecyclerview);
        // Eleven rows: the profile header at 0 plus the poster's ten moments.
        waitUntil("profile and album", () -> text(item(album, 0), R.id.tv_nickname).length() > 0
                && album.getAdapter().getItemCount() == 11);
        View head = item(album, 0);
        assertEquals("u13909090002", text(head, R.id.tv_nickname));
        assertEquals("北京市", text(head, R.id.tv_city));
        assertEquals("粉丝 0 · 关注 0 · 动态 10", text(head, R.id.tv_fans));
        // The poster trained 40 minutes, in one order.
        assertEquals("40", text(head, R.id.tv_duration));
        assertEquals("2.0", text(head, R.id.tv_weight));
        assertEquals("男", text(head, R.id.tv_sex));
        // Album rows run newest first, so the tenth moment is row 1. The first moment, the only
        // one with a picture, is row 10 and shows its picture grid.
        assertEquals("第10条动态", text(item(album, 1), R.id.tv_content));
        assertEquals("第1条动态", text(item(album, 10), R.id.tv_content));
        assertEquals(View.VISIBLE, item(album, 10).findViewById(R.id.iv_nine).getVisibility());
    }


    @Test
    public void membersTrainingNowAndTheWeightRankingArePagedAndOpenMemberPages() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        click(main, R.id.rl_tab_02);
        final View page = child(main, FeaturedFragment.class).getView();
        final GridView grid = (GridView) page.findViewById(R.id.gridview);
        waitUntil("members", () -> grid.getCount() == 7);
        // Cell 6, the last of the seven, opens the full list of members training now.
        click(cell(grid, 6).findViewById(R.id.tv_icon));
        MemberActivity members = next(MemberActivity.class);
        final RecyclerView online = (RecyclerView) members.findViewById(R.id.xrecyclerview);
        waitUntil("first page", () -> online.getAdapter().getItemCount() == 10);
        online.smoothScrollBy(0, 100000);
        final List<Integer> training = trainingMembers();
        // The second page brings the list to every training member, eleven after the fixture.
        waitUntil("second page", () -> online.getAdapter().getItemCount() == training.size());
        assertEquals(backend.state.member(training.get(10)).username, text(item(online, 10), R.id.tv_nickname));
        click(item(online, 10).findViewById(R.id.rl_item));
        assertEquals((int) training.get(10), next(MineHomeActivity.class).getIntent().getIntExtra("member_key", 0));

        click(page.findViewById(R.id.tv_ranking));
        WeightBoardActivity board = next(WeightBoardActivity.class);
        final RecyclerView ranking = (RecyclerView) board.findViewById(R.id.xrecyclerview);
        waitUntil("first page", () -> ranking.getAdapter().getItemCount() == 10);
        assertEquals("u13909090001", text(item(ranking, 0), R.id.tv_nickname));
        assertEquals("50.0", text(item(ranking, 0), R.id.tv_lose));
        ranking.smoothScrollBy(0, 100000);
        waitUntil("second page", () -> ranking.getAdapter().getItemCount() > 10);
        // Ranks count from 1, so the eleventh row, on the second page, reads 11.
        assertEquals("11", text(item(ranking, 10), R.id.tv_rank));
        click(item(ranking, 0).findViewById(R.id.rl_item));
        assertEquals(viewer.getMember_id(), next(MineHomeActivity.class).getIntent().getIntExtra("member_key", 0));
    }


    @Test
    public void webPageLoadsItsUrlAndTheBridgeReturnsOk() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        click(main, R.id.rl_tab_02);
        final View page = child(main, FeaturedFragment.class).getView();
        final RecyclerView knowledge = (RecyclerView) page.findViewById(R.id.recyclerView1);
        waitUntil("articles", () -> knowledge.getAdapter().getItemCount() == 2);
        click(item(knowledge, 1).findViewById(R.id.rl_click));
        WebviewActivity web = next(WebviewActivity.class);

        // The WebView is the first child of fl_container.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.fl_container)).getChildAt(0);
        // The shadow records the url the WebView was last asked to load.
        assertEquals("http://app.example/v1/mine/articleDetail?id=4", shadowOf(view).getLastLoadedUrl());
        assertEquals("文章详情", text(web, R.id.tv_center));
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_right).getVisibility());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // share: the dialog opens; QQ is not installed here
        click(web, R.id.rl_right);
        Fragment dialog = last(web);
        click(dialog.getView().findViewById(R.id.tv_qq));
        // Sharing to QQ fails in this environment, and the failure shows as an onError toast.
        waitForToast("onError");
        click(web, R.id.rl_right);
        click(last(web).getView().findViewById(R.id.tv_wechat));

        // The page's script bridge is registered under the name "android"; back() is called on it
        // as a page script would call it.
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        ((WebviewActivity.JsBridge) bridge).back();
        // Runs what back() queued on the main looper before isFinishing and the result code are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void plainPagesHaveNoShareIconAndReportsHaveOne() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        click(main, R.id.rl_tab_02);
        final View page = child(main, FeaturedFragment.class).getView();
        ViewGroup banner = (ViewGroup) page.findViewById(R.id.banner);
        waitUntil("carousel", () -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        WebviewActivity plain = next(WebviewActivity.class);
        // A page opened from the carousel hides the share icon.
        assertEquals(View.GONE, plain.findViewById(R.id.rl_right).getVisibility());

        // a training report among the messages
        State.Notice report = new State.Notice();
        // Notice ids come from the same counter as order ids, so they stay distinct.
        report.id = orderIds++;
        report.member = viewer.getMember_id();
        report.type = 6;
        // The notice text ends with the report url for today's order; the report list must open
        // exactly that url.
        report.text = "训练报告:http://app.example/v1/system/trainReport?id=" + todayOrder;
        report.time = System.currentTimeMillis();
        // Added under the lock, as the backend's own writers are.
        synchronized (backend.state) {
            backend.state.notices.add(report);
        }
        // The third tab's rl_right opens the notices, and the summary's rl_notice opens the
        // reports list.
        click(main, R.id.rl_tab_03);
        click(main, R.id.rl_right);
        NoticeActivity notices = open(NoticeActivity.class);
        View summary = child(notices, NoticeFragment1.class).getView();
        click(summary.findViewById(R.id.rl_notice));
        ReportActivity reports = next(ReportActivity.class);
        final RecyclerView list = (RecyclerView) reports.findViewById(R.id.xrecyclerview);
        waitUntil("reports", () -> list.getAdapter().getItemCount() > 0);
        click(item(list, 0).findViewById(R.id.rl_click));
        WebviewActivity web = next(WebviewActivity.class);
        assertEquals("http://app.example/v1/system/trainReport?id=" + todayOrder, web(web).url);
        // The page gets the report under report_key and shows the share icon.
        assertNotNull(web.getIntent().getSerializableExtra("report_key"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_right).getVisibility());
        click(web, R.id.rl_right);
        click(last(web).getView().findViewById(R.id.tv_qq));
        waitForToast("onError");
    }

    // ---- EmojiPopup ----

    @Test
    public void emojiPanelSwitchesWithTheKeyboardAndPutsTheEmojiInTheText() {
        // Checks both emoji panels: the composer's, which swaps with the soft keyboard, and the
        // detail page's, which a touch on the comment field closes.
        MainActivity main = startLoggedIn("13909090001", PWD);
        openFeed(main);
        click(main, R.id.rl_right);
        DynamicActivity post = next(DynamicActivity.class);
        View panel = post.findViewById(R.id.emojicons_layout);
        assertEquals(View.GONE, panel.getVisibility());
        // The button shows while the keyboard takes the lower part of the window; the host's
        // keyboard doesn't resize the window, so it is tapped as it would be then.
        click(post, R.id.rl_emojibtn);
        assertEquals(View.VISIBLE, panel.getVisibility());
        pickEmoji(post, R.id.emojicons_layout);
        assertTrue(text(post, R.id.et_content).length() > 0);
        click(post, R.id.rl_emojibtn);
        assertEquals(View.GONE, panel.getVisibility());
        // Closing the panel brings the soft keyboard back.
        assertTrue(shadowOf((android.view.inputmethod.InputMethodManager) post.getSystemService(
                android.content.Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        DynamicDetailsActivity details = openAuthorMoment();
        View emoji = details.findViewById(R.id.fl_emoji);
        click(details, R.id.iv_emoji);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        pickEmoji(details, R.id.fl_emoji);
        assertTrue(text(details, R.id.et_comment).length() > 0);
        // A real touch, not performClick, on the comment field hides the emoji panel and leaves
        // focus in the field.
        tap(details.findViewById(R.id.et_comment));
        assertEquals(View.GONE, emoji.getVisibility());
        assertTrue(details.findViewById(R.id.et_comment).hasFocus());
    }

    // ---- helpers ----

    private static int addOrder(int member, long start, int mins, double weight, boolean open) {
        // Writes an order straight into backend state and returns its id. Open orders get an empty
        // sn and end 0, which trainingMembers counts as training now; closed ones end mins minutes
        // after start. The other fields are the same for every order.
        State.Order o = new State.Order();
        o.id = orderIds++;
        o.member = member;
        o.gym = 2;
        o.sn = open ? "" : "XD0101";
        o.start = start;
        o.ctime = start;
        o.end = open ? 0 : start + mins * MIN;
        o.mins = mins;
        o.countdown = 20;
        o.weight = weight;
        o.weighed = true;
        o.paid = true;
        o.money = 25;
        o.pay_type = "训练卡";
        o.order_no = "XD" + o.id;
        synchronized (backend.state) {
            backend.state.orders.add(o);
        }
        return o.id;
    }

    /** Posts a moment through the app's own API interface, as DynamicActivity sends it. */
    private static void post(int member, String content, File pic) throws Exception {
        // Builds the same parts DynamicActivity sends. When the picture's key is quoted as a part
        // name it reads name="pics[]"; filename="album.png", giving the part a filename.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("member_id", RequestBody.create(null, String.valueOf(member)));
        map.put("content", RequestBody.create(null, content));
        if (pic != null) {
            map.put("pics[]\"; filename=\"" + pic.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), pic));
        }
        // execute() runs the call synchronously, so the moment exists on the backend when post
        // returns; the response is not checked.
        RetrofitFactory.get().create(ApiInterface.dynamic.class).post(map).execute();
    }

    /**
     * Writes an 8x8 PNG of one opaque colour to the app cache dir; the posting test later looks
     * for that colour in the feed.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFB7297D);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Members training now, in the backend's order. */
    private static List<Integer> trainingMembers() {
        // An order counts when it has started and not ended; a member with two open orders would
        // appear twice.
        List<Integer> list = new ArrayList<>();
        synchronized (backend.state) {
            for (State.Order o : backend.state.orders) if (o.start > 0 && o.end == 0) list.add(o.member);
        }
        return list;
    }

    /**
     * Copies under the lock and sorts the copy newest first, so callers iterate without holding
     * the lock and the backend list keeps its order.
     */
    private static List<State.Moment> newestMoments() {
        synchronized (backend.state) {
            List<State.Moment> copy = new ArrayList<>(backend.state.moments);
            copy.sort((a, b) -> Long.compare(b.time, a.time));
            return copy;
        }
    }

    /**
     * Returns the author's newest moment; the fixture gives the author exactly one.
     */
    private static State.Moment authorMomentState() {
        for (State.Moment m : newestMoments()) if (m.member == author.getMember_id()) return m;
        throw new AssertionError("no moment by the author");
    }

    /**
     * Matches on moment and exact text; the first match in backend order wins.
     */
    private static State.Comment comment(int moment, String content) {
        synchronized (backend.state) {
            for (State.Comment c : backend.state.comments) if (c.moment == moment && c.content.equals(content)) return c;
        }
        throw new AssertionError("no comment " + content);
    }

    private static int commentCount(int moment) {
        int n = 0;
        synchronized (backend.state) {
            for (State.Comment c : backend.state.comments) if (c.moment == moment) n++;
        }
        return n;
    }

    private static int collects(int moment) {
        int n = 0;
        synchronized (backend.state) {
            for (State.Collect c : backend.state.collects) if (c.moment == moment) n++;
        }
        return n;
    }

    /**
     * Searches the top-level fragments, then one level into any TrendFragment's children, where
     * the tab's sub-pages sit.
     */
    private static <T extends Fragment> T child(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f instanceof TrendFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(c)) {
                        return cls.cast(c);
                    }
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * The newest fragment in the manager's list, which the tests use to reach a dialog just shown.
     */
    private static Fragment last(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Tab 动态, sub-page 动态: the friends' moments list. */
    private static RecyclerView openFeed(MainActivity main) {
        // Tab 2, then its tv_trend switch, shows the DynamicFragment; its list is returned once it
        // has rows.
        click(main, R.id.rl_tab_02);
        View trend = child(main, TrendFragment.class).getView();
        click(trend.findViewById(R.id.tv_trend));
        final RecyclerView feed = (RecyclerView) child(main, DynamicFragment.class).getView().findViewById(R.id.xrecyclerview);
        waitUntil("moments", () -> feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    /**
     * Logs in as the viewer on each call, opens the author's moment, and waits for the header
     * nickname, meaning the detail has loaded.
     */
    private static DynamicDetailsActivity openAuthorMoment() {
        MainActivity main = startLoggedIn("13909090001", PWD);
        RecyclerView feed = openFeed(main);
        click(item(feed, position(feed, authorMoment)).findViewById(R.id.rl_item));
        final DynamicDetailsActivity details = next(DynamicDetailsActivity.class);
        waitUntil("moment detail", () -> text(item(list(details), 0), R.id.tv_nickname).length() > 0);
        return details;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.xrecyclerview);
    }

    /** The position of the row with this text, loading further pages as the user scrolls down. */
    private static int position(final RecyclerView list, String content) {
        // Scans rows in order. On reaching the loaded count it scrolls far down to load the next
        // page and waits for more rows; it stops only when the text matches.
        for (int i = 0; ; i++) {
            if (i == list.getAdapter().getItemCount()) {
                final int loaded = i;
                list.smoothScrollBy(0, 100000);
                waitUntil("more rows than " + loaded, () -> list.getAdapter().getItemCount() > loaded);
            }
            if (content.equals(text(item(list, i), R.id.tv_content))) {
                return i;
            }
        }
    }

    /** The row of a RecyclerView at an adapter position, scrolled into view. */
    private static View item(final RecyclerView list, final int position) {
        // scrollToPosition only requests a layout, so this polls until a holder is bound at that
        // position.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell of a grid or list view at a position. */
    private static View cell(final AbsListView list, final int position) {
        // getChildAt counts laid-out children, so position is taken from the first visible cell.
        waitUntil("cell " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static WebModel web(Activity activity) {
        return (WebModel) activity.getIntent().getSerializableExtra("web_key");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger's tap: down and up on the view. */
    private static void tap(View view) {
        // Down and up 50 ms apart at (1,1) in the view's coordinates, then idle runs the work the
        // touch posted.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] markers() {
        return new int[]{R.id.v_01, R.id.v_02, R.id.v_03, R.id.v_04, R.id.v_05, R.id.v_06, R.id.v_07};
    }

    /** Taps the first emoji of the panel's open page. */
    private static void pickEmoji(FragmentActivity activity, int panel) {
        // grid lets the lambda hand back the grid it found. The click on position 0 is followed by
        // idle so the emoji reaches the text field.
        final ViewGroup root = (ViewGroup) activity.findViewById(panel);
        final GridView[] grid = new GridView[1];
        waitUntil("emoji grid", () -> (grid[0] = findGrid(root)) != null && grid[0].getChildCount() > 0);
        grid[0].performItemClick(grid[0].getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first; only a shown GridView counts, so the grid of the panel's visible page is
     * returned.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView && view.isShown()) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) view).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
