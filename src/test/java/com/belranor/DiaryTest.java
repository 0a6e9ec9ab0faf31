/*
 * Robolectric tests walking the diary screens. Each helper logs in afresh and goes one screen
 * deeper: my users, user data, diaries, then a diary's detail. It calls settle after each open, so
 * that screen's request has answered before anything is read. The tests check field binding,
 * paging by pulling up and switching diary tabs. They also send a suggestion for a reply and read
 * it back, retry after a lost connection, and open a picture large.
 */
package com.belranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belranor.Main.CJmsuggestActivity;
import com.belranor.Main.DiaryBigImgActivity;
import com.belranor.Main.MyUserActivity;
import com.belranor.Main.MyUserdataActivity;
import com.belranor.Main.MydraryActivity;
import com.belranor.Main.UserdriayActivity;
import com.belranor.Modul.FaceBodyModel;
import com.belranor.Modul.ReplyModel;
import com.valrenia.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My users, user data, diaries, diary detail, suggestion, big picture. */
public class DiaryTest extends AppTestBase {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Home → my users → the data of the user at that position. */
    static MyUserdataActivity userData(int position) {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.myuser_we);
        MyUserActivity users = open(MyUserActivity.class, nextStarted(main));
        settle();
        ListView list = users.findViewById(R.id.lv_user);
        // The account has three users. Checking row 1's nickname proves the list came from the
        // server before the click.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("阿杰", text(row(list, 1), R.id.tv_nickname));
        // performItemClick goes through MyUserActivity's listener, which starts MyUserdataActivity
        // with that row's uid.
        list.performItemClick(row(list, position), position, 0);
        MyUserdataActivity data = open(MyUserdataActivity.class, nextStarted(users));
        settle();
        return data;
    }

    /** ... → the user's diaries, on the first tab. */
    static MydraryActivity diaries(int user) {
        MyUserdataActivity data = userData(user);
        click(data, R.id.bt_bottom);
        MydraryActivity diaries = open(MydraryActivity.class, nextStarted(data));
        settle();
        return diaries;
    }

    /** ... → the newest diary's detail. */
    static UserdriayActivity detail(int user) {
        MydraryActivity diaries = diaries(user);
        ListView list = ((PullToRefreshListView) diaries.findViewById(R.id.diary_lv)).getRefreshableView();
        list.performItemClick(row(list, 0), 0, 0);
        UserdriayActivity detail = open(UserdriayActivity.class, nextStarted(diaries));
        settle();
        return detail;
    }

    @Test
    public void userDataShowsTheUsersFields() {
        MyUserdataActivity data = userData(0);
        View root = data.getWindow().getDecorView();
        // Each expected text is pinned to a view id whatever that id's name suggests, so moving a
        // field to another view in MyUserdataActivity breaks this test.
        assertEquals("小雨", text(root, R.id.user_name));
        assertEquals("张雨", text(root, R.id.tvPersonal_BoneId));
        assertEquals("女", text(root, R.id.tvPersonal_Common));
        assertEquals("北京", text(root, R.id.tvPersonal_Sex));
        assertEquals("未婚", text(root, R.id.tvPersonal_Birthday));
        assertEquals("是", text(root, R.id.tvPersonal_Address));
        assertEquals("13611110001", text(root, R.id.user_phone));
    }

    @Test
    public void diariesPageAndSwitchTabs() {
        MydraryActivity diaries = diaries(0);
        PullToRefreshListView pull = diaries.findViewById(R.id.diary_lv);
        ListView list = pull.getRefreshableView();
        // The first page holds ten diaries, and one pull-up fetches a next page holding one more.
        assertEquals(10, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("隆鼻第13天", text(first, R.id.tv_title));
        // The first row must show the surgery-date label before its time and the red_yuan marker.
        assertTrue(text(first, R.id.tv_time).startsWith("手术日期："));
        assertEquals(View.VISIBLE, first.findViewById(R.id.red_yuan).getVisibility());
        pullUp(pull);
        assertEquals(11, list.getAdapter().getCount());

        click(diaries, R.id.quanliao);
        // The switch reloads asynchronously. Ten rows together with item 4 having news "0" mark
        // that the other tab's first page has replaced the old rows.
        waitFor(() -> list.getAdapter().getCount() == 10 && ((FaceBodyModel) list.getAdapter().getItem(4)).getNews().equals("0"));
        pullUp(pull);
        // This tab's second page adds three rows, for thirteen.
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void suggestionGoesToTheTappedReplyOnTheSecondPage() {
        UserdriayActivity detail = detail(0);
        PullToRefreshListView pull = detail.findViewById(R.id.lv_diary);
        ListView list = pull.getRefreshableView();
        // Row 0 carries the diary's own title, followed by ten replies on the first page. Pulling
        // up adds two, for thirteen.
        assertEquals(11, list.getAdapter().getCount());
        pullUp(pull);
        assertEquals(13, list.getAdapter().getCount());
        ReplyModel last = (ReplyModel) list.getAdapter().getItem(12);
        row(list, 12).findViewById(R.id.but_suggsut).performClick();
        Intent request = nextStarted(detail);
        // The last reply's suggest button must carry that reply's did, so a reply from page two is
        // addressed correctly.
        assertEquals(last.getDid(), request.getStringExtra("did"));

        CJmsuggestActivity suggest = open(CJmsuggestActivity.class, request);
        click(suggest, R.id.issue);
        // Sending with an empty field only shows a toast and keeps the screen open.
        assertEquals("请输入您对客户的建议！", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.user_data, "多休息，少吃辛辣");
        click(suggest, R.id.issue);
        waitFor(suggest::isFinishing);
        // A sent suggestion finishes with result code 101 only after the server answers, hence the
        // wait.
        assertEquals(101, shadowOf(suggest).getResultCode());

        // Robolectric does not deliver the result on its own, so it is handed to the detail screen
        // here. The screen is expected to reload from page one, hence the pull-up before row 12 is
        // read.
        shadowOf(detail).receiveResult(request, 101, shadowOf(suggest).getResultIntent());
        settle();
        pullUp(pull);
        assertEquals("多休息，少吃辛辣", text(row(list, 12), R.id.tv_expertOpinion));
    }

    @Test
    public void pullingUpPastTheEndKeepsTheReplies() {
        UserdriayActivity detail = detail(0);
        PullToRefreshListView pull = detail.findViewById(R.id.lv_diary);
        for (int i = 0; i < 3; i++) {
            pullUp(pull);
        }
        // Pulls past the last page must neither drop nor repeat replies, so the count stays at
        // thirteen.
        assertEquals(13, pull.getRefreshableView().getAdapter().getCount());

        // A diary without replies: pulling up loads it again from the start.
        PullToRefreshListView empty = detail(2).findViewById(R.id.lv_diary);
        pullUp(empty);
        assertEquals(1, empty.getRefreshableView().getAdapter().getCount());
        assertEquals("双眼皮拆线了", text(row(empty.getRefreshableView(), 0), R.id.tv_title));
    }

    @Test
    public void diariesTryAgainAfterTheConnectionFails() {
        MyUserdataActivity data = userData(0);
        // Stopping the server after the user data has loaded makes every later request fail.
        server.stop();
        click(data, R.id.bt_bottom);
        MydraryActivity diaries = open(MydraryActivity.class, nextStarted(data));
        settle();
        assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
        PullToRefreshListView pull = diaries.findViewById(R.id.diary_lv);
        // Pulling down refreshes and pulling up loads more, and each one fails again. Together
        // with the first load that makes three toasts, which also requires that no earlier screen
        // showed one.
        drag(pull, 200);
        settle();
        drag(pull, -200);
        settle();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void pictureOpensLarge() {
        UserdriayActivity detail = detail(0);
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.lv_diary)).getRefreshableView();
        assertEquals("隆鼻第13天", text(row(list, 0), R.id.tv_title));
        // A row that showed a reply's picture, bound again to a reply without one, shows none.
        View recycled = row(list, 3);
        ImageView pic = recycled.findViewById(R.id.iv_pic);
        // Row 3's picture must have finished loading before the rebind, or an empty image would
        // pass trivially.
        waitFor(() -> pic.getDrawable() != null);
        list.getAdapter().getView(4, recycled, list);
        assertNull(pic.getDrawable());
        row(list, 0).findViewById(R.id.iv_prePic).performClick();
        Intent intent = nextStarted(detail);
        // The intent carries the tapped row's position and the bare picture path;
        // DiaryBigImgActivity prepends IMAGE_URL itself.
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertEquals("before.png", intent.getStringExtra("pic"));
        DiaryBigImgActivity big = open(DiaryBigImgActivity.class, intent);
        ImageView image = big.findViewById(R.id.iv_big_img);
        // Passes once Glide has set a drawable, showing that the built URL resolved on the
        // backend.
        waitFor(() -> image.getDrawable() != null);
    }
}
