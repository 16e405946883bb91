/*
 * Robolectric tests of the follow tab of the live list screen, run against the server that
 * AppTestBase starts. followTab opens the activity, selects pager page 0 and finds the fragment
 * with tab id "1" through FaxianLiveFragmentTest.tab. unfollowedAuthor and post let the tests pick
 * a row to follow and change follow state from outside the app. The limit property is set before
 * the server starts for this class and cleared after it.
 */
package com.jd.lib.jdlivelist.view.fragment;

import android.support.v4.view.ViewPager;

import com.jd.lib.AppTestBase;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.view.activity.FaxianLiveListActivity;
import com.jd.lib.jdlivelist.view.goodproduct.follow.AuthorFollowView;
import com.jd.lib.jdlivelist.view.goodproduct.item.LiveEmptyItem;
import com.weltetia.common.listui.ListItem;
import com.weltetia.common.login.LoginUserBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FaxianLiveFollowFragmentTest extends AppTestBase {

    @BeforeClass
    public static void startServer() {
        // the API stand-in of this class takes two follows (A01 is followed from the start)
        System.setProperty("api.followLimit", "2");
        // The property is set first so it is already in place when the server starts.
        AppTestBase.startServer();
    }

    @AfterClass
    public static void clearLimit() {
        // System properties last for the whole JVM, so leaving this set would carry the limit into
        // any class run later.
        System.clearProperty("api.followLimit");
    }

    static FaxianLiveFollowFragment followTab() {
        FaxianLiveListActivity activity = open(FaxianLiveListActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        settle();
        // Tab id "1" is the follow tab; the cast fails if a different fragment type holds that id.
        return (FaxianLiveFollowFragment) FaxianLiveFragmentTest.tab(activity, "1");
    }

    /** The row of the first author the user does not follow. */
    static int unfollowedAuthor(List<ListItem> list) {
        for (int i = 0; i < list.size(); i++) {
            // A row counts only when it is an AuthorFollowView whose author has isFocus "0"; every
            // other row is skipped.
            if (list.get(i) instanceof AuthorFollowView && "0".equals(((AuthorEntity) list.get(i).data).isFocus)) {
                return i;
            }
        }
        // -1 means no unfollowed author; list.get(-1) in a caller would then throw
        // IndexOutOfBoundsException.
        return -1;
    }

    @Test
    public void followsAnAuthorAfterLoggingInThenHitsTheLimit() {
        FaxianLiveFollowFragment fragment = followTab();
        List<ListItem> list = fragment.mBaseUIRecyleView.getList();
        int row = unfollowedAuthor(list);
        String authorId = ((AuthorEntity) list.get(row).data).authorId;
        // The assertion that follows expects this click to log the user in as well as send the
        // follow.
        click(FaxianLiveFragmentTest.row(fragment, row).findViewById(R.id.btn_follow));
        assertTrue(LoginUserBase.hasLogin());
        // Reloading makes isFocus come from the server rather than from the state of the clicked
        // row.
        fragment.refresh();
        settle();
        // Every row for that author, not just the clicked one, must show isFocus "1".
        for (ListItem item : fragment.mBaseUIRecyleView.getList()) {
            if (item.data instanceof AuthorEntity && authorId.equals(((AuthorEntity) item.data).authorId)) {
                assertEquals("1", ((AuthorEntity) item.data).isFocus);
            }
        }

        // The list is read again because the refresh replaced its rows; with the earlier follow
        // the limit of two is reached, so this follow is refused with a toast.
        list = fragment.mBaseUIRecyleView.getList();
        click(FaxianLiveFragmentTest.row(fragment, unfollowedAuthor(list)).findViewById(R.id.btn_follow));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("最多关注2个账号"));
    }

    @Test
    public void emptyHeaderLogsInAndRefreshes() throws Exception {
        // action "0" unfollows A01, so the user follows nobody and the tab opens on its empty
        // header.
        post("{\"bid\":\"4\",\"action\":\"0\",\"authorIDList\":[\"A01\"]}");
        FaxianLiveFollowFragment fragment = followTab();
        assertTrue(fragment.mBaseUIRecyleView.getList().get(0) instanceof LiveEmptyItem);
        // The empty item's data is false while logged out and true once the login button has
        // logged in.
        assertEquals(false, fragment.mBaseUIRecyleView.getList().get(0).data);
        click(FaxianLiveFragmentTest.row(fragment, 0).findViewById(R.id.btn_login));
        assertTrue(LoginUserBase.hasLogin());
        assertEquals(true, fragment.mBaseUIRecyleView.getList().get(0).data);
        // Follows A01 again so later tests see the follow state they started with.
        post("{\"bid\":\"4\",\"action\":\"1\",\"authorIDList\":[\"A01\"]}");
    }

    /** Sends discoveryFollow to the API stand-in as another client would. */
    static void post(String body) throws Exception {
        // Posts straight to the server's host, outside the app's own network code.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.getHost() + "/api?functionId=discoveryFollow").openConnection();
        c.setDoOutput(true);
        // try-with-resources closes the body stream before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer; anything but 200 fails the
        // test.
        assertEquals(200, c.getResponseCode());
    }
}
