/*
 * Runs the home module's screens under Robolectric against the server of the ApiStandIn rule. The
 * tests cover searching rooms and users, the search history, paging the room list and the feed
 * list, publishing text or a voice clip, feed notices, reloading the moments lists on a tab
 * change, and a post's comment and like counts. Other users and their content come from api.signIn
 * and api.call with their own tokens, while api.login sets the user the screens act as. The
 * Screens helpers open screens, type, click and settle pending work before each assertion, and
 * setUp resets the process before every test.
 */
package com.alritec.module_home;

import static com.pc.star.app.Screens.click;
import static com.pc.star.app.Screens.open;
import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.show;
import static com.pc.star.app.Screens.text;
import static com.pc.star.app.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.FindBean;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_dialog.CommonRecordDialog;
import com.alritec.module_base.base_util.AudioManager;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_home.activity.SearchAc;
import com.alritec.module_home.fragment.IndexRoomListFg;
import com.alritec.module_home.fragment.SearchRoomFragment;
import com.alritec.module_home.fragment.SearchUserFragment;
import com.alritec.module_home.pyq.FeedNotifyListAc;
import com.alritec.module_home.pyq.FindChildFragment;
import com.alritec.module_home.pyq.PublishPyqActivity;
import com.alritec.module_home.pyq.PyqDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;
import com.pc.star.app.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home jobs (search, room list, feeds, publishing) through their screens, on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        FreshProcess.start();
    }

    /** Another user, with that nickname and an open room of that title. */
    private void openRoom(String phone, String nickname, String title) throws Exception {
        // Signs the user in, renames them, creates a room and opens it. The room id is read back
        // from the create response.
        String t = api.signIn(phone).getAccessTokenData().getAccessToken();
        api.call("user/update", t, "{'nickname':'" + nickname + "'}");
        String room = api.call("room/create", t, "{'title':'" + title + "'}").getAsJsonObject().get("roomId").getAsString();
        api.call("room/open", t, "{'roomId':'" + room + "'}");
    }

    private static List<?> rows(View root, int listId) {
        // Reads the adapter's data list, not the visible children, so rows that are not laid out
        // still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getData();
    }

    private static List<?> history(Activity a) {
        return rows(a.getWindow().getDecorView(), R.id.rvSearchHistory);
    }

    /** The adapter's load-more row at the list's end, scrolled into view; child 1 is its text. */
    private static ViewGroup loadMoreRow(RecyclerView rv) throws InterruptedException {
        // The last adapter position is the load-more row. Scrolling to it and settling makes a
        // view holder exist, since findViewHolderForAdapterPosition has none for positions that
        // are not laid out.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        settle();
        return (ViewGroup) rv.findViewHolderForAdapterPosition(last).itemView;
    }

    @Test
    public void searchFindsTheRoomAndTheUserTheServerHas() throws Exception {
        // Another user named 星河 holds the open room 星河派对. Searching 星河 should list that room in
        // the room tab and that user in the user tab.
        openRoom("13800000002", "星河", "星河派对");
        api.login("13800000001");
        SearchAc search = open(SearchAc.class, null);
        type(search, R.id.etContent, "星河");
        click(search, R.id.tvSearch);

        List<String> found = new ArrayList<>();
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The expected order, room first, follows the order of the fragments in the manager.
            if (f instanceof SearchRoomFragment) for (Object r : rows(f.getView(), R.id.recyclerView)) found.add(((RoomItemInfo) r).getTitle());
            if (f instanceof SearchUserFragment) for (Object u : rows(f.getView(), R.id.recyclerView)) found.add(((UserInfo) u).getNickname());
        }
        assertEquals("[星河派对, 星河]", found.toString());
    }

    @Test
    public void searchHistoryPutsNewWordsFirstOnceAndKeepsThemUntilCleared() throws Exception {
        api.login("13800000001");
        SearchAc search = open(SearchAc.class, null);
        EditText input = search.findViewById(R.id.etContent);
        // The search is run by the button for "猫", by the keyboard search action for "狗", then
        // again for "猫". A new word goes first, and a repeated word is neither duplicated nor
        // moved, so the result is [狗, 猫].
        type(search, R.id.etContent, "猫");
        click(search, R.id.tvSearch);
        // Clearing the input brings the history list back before the next word is typed.
        type(search, R.id.etContent, ""); // back to the history
        type(search, R.id.etContent, "狗");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type(search, R.id.etContent, "");
        type(search, R.id.etContent, "猫");
        click(search, R.id.tvSearch);
        type(search, R.id.etContent, "");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // an empty word is not kept
        assertEquals("[狗, 猫]", history(search).toString());

        // A second screen opened afresh shows the same history, so the history outlives the
        // screen. The delete button empties both the list and what FeatureSwitch loads.
        SearchAc again = open(SearchAc.class, null);
        assertEquals("[狗, 猫]", history(again).toString());
        click(again, R.id.ivDeleteHistory);
        assertEquals("[]", history(again).toString());
        assertEquals("[]", FeatureSwitch.loadSearchHistory().toString());
    }

    @Test
    public void roomListStartsAtPageOneLoadsTheNextPageAndEndsOnAShortPage() throws Exception {
        // 25 other users each open one room, with phones 13900000010 to 13900000034.
        for (int i = 0; i < 25; i++) openRoom("139000000" + (10 + i), "主播" + i, "房间" + i);
        api.login("13800000001");
        IndexRoomListFg fg = show(IndexRoomListFg.newInstance(-1));
        SmartRefreshLayout srl = fg.getView().findViewById(R.id.smartRefreshLayout);
        // Page one holds 20 rooms. Loading more adds the remaining 5, and that short page turns
        // loading more off, so autoLoadMore returns false.
        assertEquals(20, rows(fg.getView(), R.id.recyclerView).size());

        assertTrue(srl.autoLoadMore(0, 1, 1f, false));
        settle();
        assertEquals(25, rows(fg.getView(), R.id.recyclerView).size());
        assertFalse("a short page ends the list", srl.autoLoadMore(0, 1, 1f, false));

        // A refresh goes back to page one's 20 rows. Because that page is full, loading more is
        // allowed again.
        assertTrue(srl.autoRefresh(0, 1, 1f, false));
        settle();
        assertEquals(20, rows(fg.getView(), R.id.recyclerView).size());
        assertTrue("a full page 1 lets the list go on", srl.autoLoadMore(0, 1, 1f, false));
    }

    @Test
    public void aPublishedPostHeadsTheFeedListWhichPagesOnTheLoadMoreRowAndEndsOnAShortPage() throws Exception {
        String other = api.signIn("13800000002").getAccessTokenData().getAccessToken();
        // Another user publishes 20 older posts before the new one is sent through the screen.
        for (int i = 0; i < 20; i++) api.call("feed/publish", other, "{'content':'旧动态" + i + "','type':0}");
        api.login("13800000001");
        PublishPyqActivity publish = open(PublishPyqActivity.class, null);
        type(publish, R.id.et_content, "今天天气真好");
        click(publish, R.id.right_tv);
        // A successful publish closes the screen.
        assertTrue(publish.isFinishing());

        FindChildFragment fg = show(FindChildFragment.newInstance(FindChildFragment.TYPE_NEW));
        RecyclerView rv = fg.getView().findViewById(R.id.rv_find);
        // feeds is the adapter's data list, kept across the load-more click. The later size of 21
        // shows the next page is appended to this same list.
        List<?> feeds = rows(fg.getView(), R.id.rv_find);
        // Page one shows 20 of the 21 posts, with the newest, the one just published, at the top.
        // The one post left is a short second page, so the row then reads 没有更多数据了.
        assertEquals(20, feeds.size());
        assertEquals("今天天气真好", ((FindBean) feeds.get(0)).getContent());
        assertEquals("点击加载更多", ((TextView) loadMoreRow(rv).getChildAt(1)).getText().toString());
        // This list pages only when the load-more row is clicked.
        loadMoreRow(rv).performClick();
        settle();
        assertEquals(21, feeds.size());
        assertEquals("没有更多数据了", ((TextView) loadMoreRow(rv).getChildAt(1)).getText().toString());
    }

    @Test
    public void publishTakesTextOrOneKindOfAttachment() throws Exception {
        String me = api.login("13800000001").getAccessTokenData().getAccessToken();
        PublishPyqActivity publish = open(PublishPyqActivity.class, null);
        View send = publish.findViewById(R.id.right_tv);
        // With neither text nor attachment the send button is disabled. Typing enables it, and
        // clearing the text disables it again.
        assertFalse("nothing to publish", send.isEnabled());
        type(publish, R.id.et_content, "听听");
        assertTrue(send.isEnabled());
        type(publish, R.id.et_content, "");
        assertFalse(send.isEnabled());

        // a voice clip: hold the record button for 4 s, then save it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The RECORD_AUDIO permission is granted just before, so this button can open the record
        // dialog.
        click(publish, R.id.iv_sound);
        View dialog = null;
        for (Fragment f : publish.getSupportFragmentManager().getFragments()) if (f instanceof CommonRecordDialog) dialog = f.getView();
        View record = dialog.findViewById(R.id.iv_record);
        // Press at time 0, advance the main looper 4 s, then release at event time 4000 ms, so the
        // hold lasts 4 s.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 0, 0, 0));
        // Three bytes at the record file path give the save and the upload a file to work with.
        Files.write(Paths.get(AudioManager.getInstance().getRecordFilePath()), new byte[]{1, 2, 3}); // what the microphone wrote
        settle();
        click(dialog, R.id.iv_save);

        // Once a clip is saved the sound row shows and both photo and video buttons hide. Sending
        // is enabled even without text.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.ll_sound).getVisibility());
        assertEquals("no second kind can be added", View.GONE, publish.findViewById(R.id.iv_photo).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.iv_video).getVisibility());
        assertTrue("a clip alone may be published", send.isEnabled());
        type(publish, R.id.et_content, "听听");
        send.performClick();
        settle();
        assertTrue(publish.isFinishing());
        // The first entry of the user's own feed list must carry the text, type 3 and exactly one
        // URL, the clip.
        JsonObject feed = api.call("feed/list", me, "{'scene':1}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("听听 3 1", feed.get("content").getAsString() + " " + feed.get("type").getAsInt() + " " + feed.getAsJsonArray("urlList").size());
    }

    @Test
    public void anotherUsersLikeAndCommentShowInTheFeedNotices() throws Exception {
        // The user publishes a post, and another user likes it and then comments on it.
        String me = api.login("13800000001").getAccessTokenData().getAccessToken();
        api.call("feed/publish", me, "{'content':'今天天气真好','type':0}");
        String feed = api.call("feed/list", me, "{'scene':1}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        String other = api.signIn("13800000002").getAccessTokenData().getAccessToken();
        api.call("feed/op-like", other, "{'feedId':'" + feed + "','like':true}");
        api.call("feed/comment/publish", other, "{'feedId':'" + feed + "','content':'真好看'}");

        FeedNotifyListAc notices = open(FeedNotifyListAc.class, null);
        RecyclerView rv = notices.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        // Reads only the rows that are laid out; the comment is expected above the like notice.
        for (int i = 0; i < rv.getChildCount(); i++) shown.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("[真好看, 点赞了 我的动态]", shown.toString());
    }

    @Test
    public void theMomentsListsLoadPageOneAgainWhenTheMomentsTabIsSelected() throws Exception {
        api.login("13800000001");
        MainActivity main = open(MainActivity.class, null);
        // Opening the tab once loads the lists while there are no posts.
        main.switchTab(1); // the lists load, empty
        settle();
        String other = api.signIn("13800000002").getAccessTokenData().getAccessToken();
        api.call("feed/publish", other, "{'content':'今天天气真好','type':0}");
        // Leaving and reselecting tab 1 must load page one again, so a post made in between shows
        // at the top.
        main.switchTab(0);
        main.switchTab(1);
        settle();

        // The first child fragment of the moments tab is expected to be the feed list that is
        // checked.
        Fragment hot = main.getFragment(1).getChildFragmentManager().getFragments().get(0);
        assertTrue(hot instanceof FindChildFragment);
        assertEquals("今天天气真好", ((FindBean) rows(hot.getView(), R.id.rv_find).get(0)).getContent());
    }

    @Test
    public void aPostsDetailCountsTheCommentsAndLikesMadeOnIt() throws Exception {
        String me = api.login("13800000001").getAccessTokenData().getAccessToken();
        api.call("feed/publish", me, "{'content':'今天天气真好','type':0}");
        String feed = api.call("feed/list", me, "{'scene':1}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        PyqDetailsActivity details = open(PyqDetailsActivity.class, new Intent().putExtra("id", feed));
        // Two comments are sent through the input, then the first row's heart is tapped for one
        // like.
        for (String comment : new String[]{"真好看", "再看一次"}) {
            type(details, R.id.et_comment, comment);
            click(details, R.id.tv_send_comment);
        }
        click(((RecyclerView) details.findViewById(R.id.rv_find)).getChildAt(0), R.id.iv_heart);

        View header = (View) details.findViewById(R.id.tvZan).getParent(); // the row above has its own tv_comment_num
        // The comment list holds both comments, the header shows "(2)", and the like label reads
        // "赞 1".
        assertEquals(2, rows(details.getWindow().getDecorView(), R.id.rv_comment).size());
        assertEquals("(2) 赞 1", text(header, R.id.tv_comment_num) + text(header, R.id.tvZan));
    }
}
