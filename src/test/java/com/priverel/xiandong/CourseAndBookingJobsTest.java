/*
 * Drives the app under Robolectric through the course tab and its video, the course purchase, the
 * gym list and map, slot booking, a member's own booking and its history, and device booking. Each
 * test checks both the screens and the backend's in-memory state. Every test uses its own mobile
 * number, so bookings and payments looked up by member id belong to that test alone. Screens are
 * walked in a fixed order: a click, then next(...) for the activity it launched. Results are
 * handed back to the caller with receiveResult. Asynchronous requests are awaited through
 * settle(), and list rows through row().
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.priverel.xiandong.model.TimesModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.OkHttpClientFactory;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.course.ConfirmPurchaseActivity;
import com.priverel.xiandong.ui.activity.course.NewAddressActivity;
import com.priverel.xiandong.ui.activity.course.VideoActivity;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.ui.activity.reservation.DeviceActivity;
import com.priverel.xiandong.ui.activity.reservation.GymListActivity;
import com.priverel.xiandong.ui.activity.reservation.MapReservationActivity;
import com.priverel.xiandong.ui.activity.reservation.MineReservationActivity;
import com.priverel.xiandong.ui.activity.reservation.MyBookHistoryActivity;
import com.priverel.xiandong.ui.activity.reservation.ReservationCardPayActivity;
import com.priverel.xiandong.ui.activity.reservation.ReservationInfo2Activity;
import com.priverel.xiandong.ui.activity.reservation.ReservationInfoActivity;
import com.priverel.xiandong.ui.activity.reservation.ReservationSuccessActivity;
import com.priverel.xiandong.ui.fragment.CourseFragment;
import com.priverel.xiandong.ui.fragment.MineFragment;
import com.priverel.xiandong.ui.fragment.ReservationFragment2;

import example.backend.State;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The course tab and its video, buying the course, finding and booking a gym. */
public class CourseAndBookingJobsTest extends AppTestBase {

    /**
     * Password given to every member these tests register, so loggedIn and startLoggedIn always
     * agree.
     */
    private static final String PWD = "secret8";
    /**
     * Milliseconds in one day; date() multiplies it by a whole number of days ahead.
     */
    private static final long DAY = 86400000L;

    @Test
    public void courseTabShowsTheCourseAndPlaysItsVideoFullScreen() throws Exception {
        // The course card, its price fields and its rules are loaded after the tab opens;
        // courseTab only returns once the course name has arrived.
        MainActivity main = loggedIn("13908250001");
        View page = courseTab(main);
        assertEquals("199", text(page, R.id.tv_price));
        assertEquals("¥299", text(page, R.id.tv_price1));
        assertEquals("21次课时", text(page, R.id.tv_info));
        assertEquals("三周科学减重训练，每次30分钟", text(page, R.id.tv_remark));
        final AbsListView rules = page.findViewById(R.id.listview);
        // The rules list fills in asynchronously, so its three rows are awaited before row 1 is
        // read.
        waitUntil("rules", () -> rules.getChildCount() == 3);
        assertEquals("每天最多训练一次", text(rules.getChildAt(1), R.id.tv_text));

        VideoView video = page.findViewById(R.id.videoview);
        assertEquals("http://app.example/media/course.mp4", shadowOf(video).getVideoURIString());
        // Starting playback hides the cover image, which the next assertion relies on.
        click(page.findViewById(R.id.iv_start));
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, page.findViewById(R.id.iv_couse).getVisibility());
        SeekBar bar = page.findViewById(R.id.seekbar);
        // A tap at 40% of the bar's width seeks there; only a positive progress that equals the
        // video position is required, not an exact value.
        tap(bar, bar.getWidth() * 0.4f, bar.getHeight() / 2f);
        int position = bar.getProgress();
        assertTrue(position > 0);
        assertEquals(position, video.getCurrentPosition());

        // Zooming pauses the inline video and opens the full-screen activity at the same URI and
        // position.
        click(page.findViewById(R.id.iv_zoom));
        VideoActivity full = next(VideoActivity.class);
        assertFalse(video.isPlaying());
        assertEquals("http://app.example/media/course.mp4", shadowOf((VideoView) full.findViewById(R.id.videoview)).getVideoURIString());
        SeekBar fullBar = full.findViewById(R.id.seekbar);
        assertEquals(position, fullBar.getProgress());
        click(full, R.id.iv_start);
        // The 70% tap must land after the 40% one, so `later` is strictly greater than `position`.
        tap(fullBar, fullBar.getWidth() * 0.7f, fullBar.getHeight() / 2f);
        int later = fullBar.getProgress();
        assertTrue(later > position);
        click(full, R.id.iv_zoom);
        assertTrue(full.isFinishing());
        // The full-screen activity returns its position in the result intent; delivering it lets
        // the inline player resume at `later`.
        shadowOf(main).receiveResult(full.getIntent(), Activity.RESULT_OK, shadowOf(full).getResultIntent());
        assertTrue(video.isPlaying());
        assertEquals(later, video.getCurrentPosition());
        assertEquals(later, bar.getProgress());
    }

    @Test
    public void courseIsOrderedToAnAddressAndAlipayLeavesItUnpaid() throws Exception {
        MainActivity main = loggedIn("13908250002");
        int member = backend.state.byMobile("13908250002").id;
        click(courseTab(main).findViewById(R.id.btn_buy));
        ConfirmPurchaseActivity confirm = next(ConfirmPurchaseActivity.class);
        // The order details load asynchronously; without settle the amount and course rows may
        // still be empty.
        settle();
        assertEquals("¥199.00", text(confirm, R.id.tv_amount));
        assertEquals("21次训练卡", text(((AbsListView) confirm.findViewById(R.id.listview)).getChildAt(0), R.id.tv_course));
        assertTrue(confirm.findViewById(R.id.rl_click01).isShown());

        click(confirm, R.id.rl_click01);
        NewAddressActivity address = next(NewAddressActivity.class);
        type(address, R.id.ed_name, "张三");
        type(address, R.id.ed_mobile, "13908259999");
        click(address, R.id.rl_click);
        // The city picker is a plain Dialog, so the latest shown dialog is taken as the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        settle();
        // An upward drag of 40 dp, scaled by the screen density, moves the province wheel by the
        // same distance on any density; the resulting choice is the city asserted below.
        drag(picker.findViewById(R.id.loop_province), -40 * density());
        settle();
        click(picker.findViewById(R.id.btn_confirm));
        assertEquals("广东省广州市", text(address, R.id.ed_city));
        type(address, R.id.ed_address, "天河路1号");
        click(address, R.id.rl_right);
        assertTrue(address.isFinishing());
        // The address form returns the entered name, mobile and address to the confirm screen
        // through its result intent.
        shadowOf(confirm).receiveResult(address.getIntent(), Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertEquals("13908259999", text(confirm, R.id.tv_mobile));
        assertEquals("广东省广州市天河路1号", text(confirm, R.id.tv_address));

        click(confirm, R.id.tv_alipay);
        click(confirm, R.id.btn_pay);
        // The payment fails in the test environment, yet the backend has already recorded a
        // payment row for it.
        waitForToast("支付失败，请重试");
        State.Payment payment = null;
        // The loop keeps the last payment of this member, so an earlier payment by the same member
        // would be passed over.
        for (State.Payment p : backend.state.payments) {
            if (p.member == member) {
                payment = p;
            }
        }
        assertNotNull(payment);
        assertEquals(10, payment.ref);
        assertEquals("alipay", payment.pay_type);
        assertEquals(199.0, payment.amount, 0.001);
        // A failed payment must leave the course unbought and keep the confirm screen open, so the
        // member can retry.
        assertFalse(backend.state.member(member).bought_course);
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void courseCannotBeBoughtWithoutTheAgreement() throws Exception {
        View page = courseTab(loggedIn("13908250003"));
        // One tap on tv_check leaves the agreement unaccepted, and buying is then refused.
        click(page.findViewById(R.id.tv_check));
        click(page.findViewById(R.id.btn_buy));
        waitForToast("须同意协议，才可购买");
        // No activity may have been started by the refused buy.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void gymsNearMeAreListedByDistance() throws Exception {
        MainActivity main = loggedIn("13908250004");
        // The location is set before the tab opens, so the list is sorted by distance from this
        // point.
        locateAt(39.98, 116.31);
        RecyclerView list = gymList(main);
        View first = row(list, 0);
        assertEquals("海淀健身馆", text(first, R.id.tv_gymname));
        assertEquals("北京市海淀区中关村大街1号", text(first, R.id.tv_address));
        assertEquals("朝阳健身馆", text(row(list, 1), R.id.tv_gymname));
        // km() parses the distance text of each row; the nearer gym must come first.
        assertTrue(km(first) < km(row(list, 1)));

        click(first.findViewById(R.id.rl_click));
        ReservationInfo2Activity gym = next(ReservationInfo2Activity.class);
        assertEquals("预约 - 海淀健身馆", text(gym, R.id.tv_center));
    }

    @Test
    public void gymsOnTheMapOpenFromTheirMarkerAndTheFullList() throws Exception {
        MainActivity main = loggedIn("13908250005");
        // The location sits by the second gym, so the map and the full list are both ordered and
        // centred from there.
        locateAt(39.9087, 116.4741);
        click(main, R.id.rl_tab_04);
        click(main, R.id.rl_right);
        MapReservationActivity map = next(MapReservationActivity.class);
        assertEquals("预约", text(map, R.id.tv_center));
        settle();
        ViewGroup mapView = map.findViewById(R.id.mapview);
        // both gyms can be booked, and each keeps its label
        int labels = 0;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // Counts only the TextView children of the map that carry the bookable label.
            if (mapView.getChildAt(i) instanceof TextView && "可预约".equals(((TextView) mapView.getChildAt(i)).getText().toString())) {
                labels++;
            }
        }
        assertEquals(2, labels);
        // A tap at the map's centre is expected to hit the marker of the gym at the located point.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        ReservationInfo2Activity marked = next(ReservationInfo2Activity.class);
        assertEquals("预约 - 朝阳健身馆", text(marked, R.id.tv_center));

        click(map, R.id.iv_more);
        GymListActivity all = next(GymListActivity.class);
        RecyclerView list = all.findViewById(R.id.xrecyclerview);
        // The full list starts with the gym nearest the located point, and row 1 opens the other
        // gym.
        assertEquals("朝阳健身馆", text(row(list, 0), R.id.tv_gymname));
        click(row(list, 1).findViewById(R.id.rl_click));
        assertEquals("预约 - 海淀健身馆", text(next(ReservationInfo2Activity.class), R.id.tv_center));
    }

    @Test
    public void slotIsBookedWithTheMembersCard() throws Exception {
        // Another member takes one slot four days ahead at gym 2 through the API, so that slot
        // shows as taken in the UI later. Each slot's tag is its position plus one: tag "3" is
        // position 2.
        int other = registerMember("13908250016", PWD, true).getMember_id();
        assertTrue(book(other, 2, 0, "", 4, "3").isSucess());
        MainActivity main = loggedIn("13908250006");
        int member = backend.state.byMobile("13908250006").id;
        // Row 0 is the gym nearest the location openGym sets, which the backend records as gym 2.
        ReservationInfo2Activity gym = openGym(main, 0);
        AbsListView slots = slotsOn(gym, 3);
        pick(slots, 0);
        assertTrue(slots.getChildAt(0).findViewById(R.id.tv_period).isSelected());
        // Moving to another day must drop the slot picked on day 3, so confirm then asks for a
        // slot.
        slots = slotsOn(gym, 4);
        click(gym, R.id.btn_confirm);
        waitForToast("请选择时段");
        assertFalse("slot of the other day still marked", slots.getChildAt(0).findViewById(R.id.tv_period).isSelected());
        // Position 2 on day 4 is the slot the other member booked; it is disabled, and picking it
        // leaves it unselected.
        assertFalse(slots.getChildAt(2).findViewById(R.id.tv_period).isEnabled());
        pick(slots, 2);
        assertFalse(slots.getChildAt(2).findViewById(R.id.tv_period).isSelected());
        // Position 4 is the 16:00-18:00 slot, the booking asserted at the end of the test.
        pick(slots, 4);
        assertTrue(slots.getChildAt(4).findViewById(R.id.tv_period).isSelected());

        click(gym, R.id.btn_confirm);
        ReservationCardPayActivity pay = next(ReservationCardPayActivity.class);
        assertEquals("星跃卡支付", text(pay, R.id.tv_center));
        settle();
        // The member's card shows one use left before paying; paying uses it, which leaves 0
        // times.
        assertEquals("剩余1次", text(pay, R.id.tv_count));
        assertEquals("有效期30天", text(pay, R.id.tv_validity));
        click(pay, R.id.btn_confirm);
        next(ReservationSuccessActivity.class);

        State.Booking booking = bookingOf(member);
        assertEquals(2, booking.gym);
        assertEquals(date(4, "yyyy-MM-dd"), booking.date);
        assertEquals("16:00-18:00", booking.time);
        assertEquals(0, backend.state.card0(backend.state.member(member)).times);
        // times() lists day 4's slots from the backend; after this booking, slot 4 is marked full
        // for everyone.
        assertEquals(1, times(2, 4).get(4).fobbiden);
    }

    @Test
    public void bookingNeedsASlotAndThenACard() throws Exception {
        MainActivity main = loggedIn("13908250007");
        int member = backend.state.byMobile("13908250007").id;
        // Row 1 is the farther gym from the location openGym sets.
        ReservationInfo2Activity gym = openGym(main, 1);
        slotsOn(gym, 1);
        // The first confirm has no slot picked, so it only toasts.
        click(gym, R.id.btn_confirm);
        waitForToast("请选择时段");

        // A booking made through the API spends the member's only card use, so the next confirm
        // finds no usable card.
        assertTrue(book(member, 2, 0, "", 3, "2").isSucess());
        // The second confirm still has no slot picked, yet it gets the buy-card prompt; the empty
        // card is what triggers it.
        click(gym, R.id.btn_confirm);
        Fragment prompt = waitForDialog(gym);
        assertEquals("您还没有可用的训练卡，请先购卡", text(prompt.getView(), R.id.tv_msg));
        click(prompt.getView().findViewById(R.id.btn_go));
        // The prompt's button opens BuyCardActivity with type_key 0.
        assertEquals(0, started(BuyCardActivity.class.getName()).getIntExtra("type_key", -1));
    }

    @Test
    public void myBookingIsShownMovedNavigatedAndCancelled() throws Exception {
        int member = registerMember("13908250008", PWD, true).getMember_id();
        // Books gym 1 two days ahead with tag "3", the 12:00-14:00 slot, before the app starts;
        // the Me tab must then find it.
        assertTrue(book(member, 1, 0, "", 2, "3").isSucess());
        // `booking` is the backend's live record, so later checks on its time and status see the
        // app's changes without another lookup.
        State.Booking booking = bookingOf(member);
        MainActivity main = startLoggedIn("13908250008", PWD);
        MineFragment me = fragment(main, R.id.rl_tab_03, MineFragment.class);
        final View page = me.getView();
        waitUntil("booking card", () -> page.findViewById(R.id.rl_has).getVisibility() == View.VISIBLE);
        assertEquals("朝阳健身馆", text(page, R.id.tv_gymname));
        // The date text carries a trailing space in its pattern, and the slot time is appended
        // right after it on the detail screen.
        assertEquals(date(2, "MM月dd日 "), text(page, R.id.tv_date));

        click(page.findViewById(R.id.rl_has));
        MineReservationActivity mine = next(MineReservationActivity.class);
        settle();
        assertEquals(date(2, "MM月dd日 ") + "12:00-14:00", text(mine, R.id.tv_time));
        assertEquals("北京市朝阳区建国路88号", text(mine, R.id.tv_address));
        assertEquals("请提前10分钟到馆，携带运动鞋", text(mine, R.id.tv_remark));
        click(mine, R.id.iv_navigate);
        // No map app is installed under Robolectric, so navigation can only toast.
        waitForToast("尚未安装地图应用");

        click(mine, R.id.btn_modify);
        ReservationInfoActivity change = next(ReservationInfoActivity.class);
        final AbsListView slots = change.findViewById(R.id.gridview);
        waitUntil("slots", () -> slots.getChildCount() == 8);
        // Position 5 is the 18:00-20:00 slot.
        pick(slots, 5);
        click(change, R.id.btn_confirm);
        waitForToast("修改成功");
        assertEquals("18:00-20:00", booking.time);
        // The change screen's result makes the detail screen reload, which settle waits for before
        // the time is read.
        shadowOf(mine).receiveResult(change.getIntent(), Activity.RESULT_OK, shadowOf(change).getResultIntent());
        settle();
        assertEquals(date(2, "MM月dd日 ") + "18:00-20:00", text(mine, R.id.tv_time));

        click(mine, R.id.btn_cancel);
        waitForToast("取消成功");
        // Cancelling sets the status to -2 and gives the card use back, taking it to 1.
        assertEquals(-2, booking.status);
        assertEquals(1, backend.state.card0(backend.state.member(member)).times);
        // The Me tab drops the booking card and shows the empty state once the cancellation
        // reaches it.
        waitUntil("no booking card", () -> page.findViewById(R.id.rl_has).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no).getVisibility());
    }

    @Test
    public void bookingHistoryShowsEachStatus() throws Exception {
        int member = registerMember("13908250009", PWD, true).getMember_id();
        assertTrue(book(member, 1, 0, "", 1, "2").isSucess());
        State.Booking cancelled = bookingOf(member);
        // Cancels the first booking through the API, so the history holds one cancelled booking
        // and one pending booking.
        RetrofitFactory.get().create(ApiInterface.cancelBook.class).get(cancelled.id, member).execute();
        // Tag "6" is the 18:00-20:00 slot, four days ahead at gym 2.
        assertTrue(book(member, 2, 0, "", 4, "6").isSucess());
        MainActivity main = startLoggedIn("13908250009", PWD);
        View page = fragment(main, R.id.rl_tab_03, MineFragment.class).getView();
        click(page.findViewById(R.id.tv_record));
        MyBookHistoryActivity history = next(MyBookHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.xrecyclerview);
        // The history lists the newer pending booking first and the cancelled one second.
        assertEquals("待训练", text(row(list, 0), R.id.tv_status));
        assertEquals("海淀健身馆", text(row(list, 0), R.id.tv_gymname));
        assertEquals(date(4, "yyyy-MM-dd") + " 18:00-20:00", text(row(list, 0), R.id.tv_time));
        assertEquals("手动取消", text(row(list, 1), R.id.tv_status));
        assertEquals("朝阳健身馆", text(row(list, 1), R.id.tv_gymname));
    }

    @Test
    public void deviceOfAGymIsBookedForADay() throws Exception {
        loggedIn("13908250010");
        int member = backend.state.byMobile("13908250010").id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class);
        // DeviceActivity reads the gym id and the target day split into year, month and day
        // strings, here three days ahead.
        intent.putExtra("id", 1);
        intent.putExtra("year", date(3, "yyyy"));
        intent.putExtra("month", date(3, "MM"));
        intent.putExtra("day", date(3, "dd"));
        DeviceActivity devices = launch(DeviceActivity.class, intent);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        assertEquals("XD0001", text(row(list, 0), R.id.tv_devicename));
        // Row 1 is device XD0002, which the info screen and the booking must name.
        assertEquals("可预约", text(row(list, 1), R.id.tv_status));
        click(row(list, 1).findViewById(R.id.rl_click));

        ReservationInfoActivity info = next(ReservationInfoActivity.class);
        assertEquals("XD0002", text(info, R.id.tv_devicename));
        final AbsListView slots = info.findViewById(R.id.gridview);
        waitUntil("slots", () -> slots.getChildCount() == 8);
        // Position 6 is the 20:00-22:00 slot.
        pick(slots, 6);
        click(info, R.id.btn_confirm);
        next(ReservationCardPayActivity.class);
        // The booking exists by the time the card-pay screen opens, so it is read before any
        // payment.
        State.Booking booking = bookingOf(member);
        assertEquals(1, booking.gym);
        assertEquals("XD0002", booking.sn);
        assertEquals(date(3, "yyyy-MM-dd"), booking.date);
        assertEquals("20:00-22:00", booking.time);
    }

    // ---- helpers ----

    private static MainActivity loggedIn(String mobile) throws Exception {
        // Registers the member with the shared password and then starts the app logged in as that
        // member.
        registerMember(mobile, PWD, true);
        return startLoggedIn(mobile, PWD);
    }

    /**
     * Clicks the tab and returns the first attached fragment of the wanted class; it fails with
     * the class name if the tab attached none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, int tab, Class<T> cls) {
        click(main, tab);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    private static View courseTab(MainActivity main) {
        final View page = fragment(main, R.id.rl_tab_05, CourseFragment.class).getView();
        // The course name arriving shows that the course request has answered and the page is
        // filled.
        waitUntil("course", () -> "21天减重课程".equals(text(page, R.id.tv_name)));
        return page;
    }

    private static RecyclerView gymList(MainActivity main) {
        // The reservation tab's list of gyms, ordered from the current last-known location.
        return fragment(main, R.id.rl_tab_04, ReservationFragment2.class).getView().findViewById(R.id.xrecyclerview);
    }

    /** From the tab 预约 list (the member stands by 海淀), the gym at that row. */
    private static ReservationInfo2Activity openGym(MainActivity main, int position) {
        // The location is set before the tab lists its gyms, so row 0 is the nearer gym and row 1
        // the farther one.
        locateAt(39.98, 116.31);
        click(row(gymList(main), position).findViewById(R.id.rl_click));
        return next(ReservationInfo2Activity.class);
    }

    /** Taps the date that many days ahead and waits for its slots. */
    private static AbsListView slotsOn(final ReservationInfo2Activity gym, int daysAhead) {
        final RecyclerView dates = gym.findViewById(R.id.recyclerView);
        // The date strip loads asynchronously; settle makes sure the wanted date row exists before
        // it is tapped.
        settle();
        click(row(dates, daysAhead).findViewById(R.id.rl_click));
        // Tapping a date starts the slot request, and each day's grid holds 8 slots once it
        // answers.
        settle();
        final AbsListView slots = gym.findViewById(R.id.gridview);
        waitUntil("slots", () -> slots.getChildCount() == 8);
        return slots;
    }

    private static void pick(AbsListView slots, int position) {
        // The position doubles as the item id; idling runs whatever the click posts to the main
        // thread.
        slots.performItemClick(slots.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void locateAt(double lat, double lng) {
        // A GPS fix with 10 m accuracy stamped with the current time, stored as the last known
        // location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The app's location lookups then read this fix from the shadow LocationManager.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static Response<Object> book(int member, int gym, int deviceId, String sn, int daysAhead, String tag) throws Exception {
        // Books through the API without the UI. The day is sent as month and day strings of the
        // date daysAhead days from now; the trailing argument is an empty string. Callers check
        // isSucess on the returned body.
        return RetrofitFactory.get().create(ApiInterface.bookTrain.class)
                .get(gym, member, deviceId, sn, date(daysAhead, "MM"), date(daysAhead, "dd"), tag, "").execute().body();
    }

    private static State.Booking bookingOf(int member) {
        // The last matching booking wins, so with several bookings of one member the most recently
        // added is returned.
        State.Booking found = null;
        for (State.Booking b : backend.state.bookings) {
            if (b.member == member) {
                found = b;
            }
        }
        assertNotNull("booking of " + member, found);
        return found;
    }

    private static List<TimesModel> times(int gym, int daysAhead) throws Exception {
        // The slot list of one gym on one day, read straight from the API.
        return RetrofitFactory.get().create(ApiInterface.timesList.class)
                .get(gym, date(daysAhead, "MM"), date(daysAhead, "dd")).execute().body().getData();
    }

    private static String date(int daysAhead, String pattern) {
        // daysAhead is an int multiplied by the long DAY, so the arithmetic is done in long. For
        // example, daysAhead 4 with pattern "MM" gives the month of the date four days ahead,
        // which differs from today's month near a month's end.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + daysAhead * DAY));
    }

    private static double km(View row) {
        String distance = text(row, R.id.tv_distance);
        // The text must read "距离 ", digits, one decimal and "km".
        assertTrue(distance, distance.matches("距离 \\d+\\.\\dkm"));
        // Strips the 3-character prefix and the 2-character "km" suffix: "距离 12.3km" gives 12.3.
        return Double.parseDouble(distance.substring(3, distance.length() - 2));
    }

    /** Waits until the app's requests have answered and their callbacks have run. */
    private static void settle() {
        // Running a second of delayed main-thread tasks first lets the app enqueue its requests
        // before the dispatcher is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until no OkHttp call is running or queued.
        waitUntil("requests", () -> OkHttpClientFactory.get().dispatcher().runningCallsCount() == 0
                && OkHttpClientFactory.get().dispatcher().queuedCallsCount() == 0);
        // The final idle runs the response callbacks that the finished calls posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment waitForDialog(final FragmentActivity activity) {
        // One-element array so the lambda can store its result while `found` stays effectively
        // final.
        final Fragment[] found = new Fragment[1];
        waitUntil("dialog", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a DialogFragment whose view exists counts as shown; the last such fragment
                // found wins.
                if (f instanceof android.support.v4.app.DialogFragment && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View row(final RecyclerView list, final int position) {
        // Waits until the RecyclerView has bound a holder for that adapter position, then returns
        // its item view.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // Fails with the id when the view is absent; a view that is not a TextView throws
        // ClassCastException.
        assertNotNull("view " + id, view);
        return ((TextView) view).getText().toString();
    }

    private static float density() {
        // Used to turn dp into pixels for drag distances.
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    /** A finger down and up at one point of the view. */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up come 80 ms apart at one point, which the view takes as a click rather than a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow vertical drag by dy from the middle of the view, let go without a fling. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The second move stays at the same point a second later, so the velocity at release is
        // zero.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling lets the wheel finish settling on its new item before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
