/*
 * Walks the mine module's forms with the Screens helpers. It checks the edit screens for nickname,
 * signature and photos, the give and cash-out forms, and the family create, edit, list and admin
 * screens. Most tests log an account in with api.login. Some first register a second account with
 * api.signIn, to serve as a target or a family owner, and read the server state back through
 * api.call with that account's token. Field rules are checked from button states and toasts, one
 * missing field at a time. Server effects are checked by reopening or resuming a screen, or by
 * asking the API directly.
 */
package com.alritec.module_mine;

import static com.pc.star.app.Screens.click;
import static com.pc.star.app.Screens.find;
import static com.pc.star.app.Screens.open;
import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.text;
import static com.pc.star.app.Screens.toast;
import static com.pc.star.app.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_home.activity.CashOutAc;
import com.alritec.module_mine.activity.ChangePhoneAc;
import com.alritec.module_mine.activity.EditNickNameAc;
import com.alritec.module_mine.activity.EditSignAc;
import com.alritec.module_mine.activity.GiveActivity;
import com.alritec.module_mine.activity.GivePwAc;
import com.alritec.module_mine.activity.UserInfoEditAc;
import com.alritec.module_mine.ui.family.CreateFamilyActivity;
import com.alritec.module_mine.ui.family.EditFamilyActivity;
import com.alritec.module_mine.ui.family.FamilyAdminCenterActivity;
import com.alritec.module_mine.ui.family.FamilyCenterActivity;
import com.alritec.module_mine.ui.family.FamilyListActivity;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The profile, cash-out, give and family forms of the mine screens, their field rules and the family screens, on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineFormsTest {
    /**
     * A fresh rule per test method, so every test starts with an empty server.
     */
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        FreshProcess.start();
    }

    @Test
    public void editedNicknameReachesTheServerAndShowsOnTheProfile() throws Exception {
        // Logs the app in, so EditNickNameAc saves under this account.
        api.login("13800000001");
        // The content extra gives the screen its starting text.
        EditNickNameAc edit = open(EditNickNameAc.class, new Intent().putExtra("content", "old"));
        type(edit, R.id.etName, "星河旅人");
        click(edit, R.id.tvRight);
        assertTrue(edit.isFinishing());
        // A newly opened profile screen loads the nickname again, so seeing the new name shows the
        // edit reached the server.
        UserInfoEditAc profile = open(UserInfoEditAc.class, null);
        assertEquals("星河旅人", text(profile, R.id.nickNameEt));
    }

    @Test
    public void deletingAPhotoSavesTheOtherPhotosOnly() throws Exception {
        // The token lets the test upload photos and read the profile back directly, without going
        // through screens.
        String me = api.login("13800000001").getAccessTokenData().getAccessToken();
        api.call("user/upload-photo", me, "{'url':'https://img.example/a.png'}");
        api.call("user/upload-photo", me, "{'url':'https://img.example/b.png'}");
        UserInfoEditAc profile = open(UserInfoEditAc.class, null);
        ((RecyclerView) profile.findViewById(R.id.rvPhotos)).getChildAt(0).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        settle();
        // The server's photoList must keep only b.png, so the screen saved the remaining list and
        // not an empty one or the deleted photo.
        assertEquals("[\"https://img.example/b.png\"]", api.call("user/info", me, "{}").getAsJsonObject().get("photoList").toString());
    }

    @Test
    public void nicknameAndSignatureAreLimitedAndNeverEmpty() throws Exception {
        EditNickNameAc nick = open(EditNickNameAc.class, new Intent().putExtra("content", "a"));
        // Thirteen characters go in and twelve stay, so the nickname field caps input at 12
        // characters.
        type(nick, R.id.etName, "一二三四五六七八九十壹贰叁");
        assertEquals(12, text(nick, R.id.etName).length());
        type(nick, R.id.etName, "");
        assertFalse(nick.findViewById(R.id.tvRight).isEnabled());

        EditSignAc sign = open(EditSignAc.class, new Intent().putExtra("content", "hi"));
        TextView counter = sign.findViewById(R.id.tvTextNumber);
        // The counter reads length/limit: "hi" gives "2/100".
        assertEquals("2/100", counter.getText().toString());
        assertTrue(sign.findViewById(R.id.tvRight).isEnabled());
        // Builds a string of 101 'x' characters (101 NUL chars, each replaced). The counter shows
        // "100/100", so the extra character is dropped.
        type(sign, R.id.etSign, new String(new char[101]).replace('\0', 'x'));
        assertEquals("100/100", counter.getText().toString());
        type(sign, R.id.etSign, "");
        assertFalse(sign.findViewById(R.id.tvRight).isEnabled());
    }

    @Test
    public void giveTakesAFoundUserAndANonBlankAmountThenAsksTheSecondPassword() throws Exception {
        // The give target is a second registered account. Its user id is what the search field
        // gets.
        String target = api.signIn("13800000002").getProfile().getUserId();
        api.login("13800000001");
        GiveActivity give = open(GiveActivity.class, null);
        type(give, R.id.etContent, target);
        // The search result list fills from the server, so settle() comes before reading its first
        // row.
        settle();
        RecyclerView list = give.findViewById(R.id.rv_searchList);
        list.getChildAt(0).performClick();
        settle();
        TextView send = give.findViewById(R.id.tvSendGive);
        assertFalse(send.isEnabled());
        // A single space counts as blank: the send button must stay disabled.
        type(give, R.id.et_give_num, " ");
        assertFalse(send.isEnabled());
        type(give, R.id.et_give_num, "10");
        assertTrue(send.isEnabled());
        send.performClick();
        // Send only opens GivePwAc with the target and amount as extras. The second password
        // entered there does the transfer.
        Intent next = shadowOf(give).getNextStartedActivity();
        assertEquals(GivePwAc.class.getName(), next.getComponent().getClassName());
        assertEquals(target, next.getStringExtra("userId"));
        assertEquals("10", next.getStringExtra("fromAmount"));
    }

    @Test
    public void cashOutNeedsAmountNameAndAccountBeforeAsking() throws Exception {
        api.login("13800000001");
        CashOutAc cash = open(CashOutAc.class, null);
        // Checks run in this order: amount, then real name, then payment account. Each click shows
        // the first missing item.
        click(cash, R.id.tvCashOut);
        assertEquals("请选择需要提现的星币", toast());
        type(cash, R.id.etExchage, "100");
        type(cash, R.id.etName, "");
        click(cash, R.id.tvCashOut);
        assertEquals("请输入真实姓名", toast());
        type(cash, R.id.etName, "张三");
        type(cash, R.id.etZFB, "");
        click(cash, R.id.tvCashOut);
        assertEquals("请输入支付宝账号", toast());
        type(cash, R.id.etZFB, "zhangsan@example.com");
        click(cash, R.id.tvCashOut);
        // All fields are filled, so the request goes out, and the refusal comes from the server.
        assertEquals("可提现余额不足", toast()); // the request went out; a new account has earned nothing
    }

    @Test
    public void familyFormsRequireAgreementCoverNameAndNotice() throws Exception {
        api.login("13800000001");
        CreateFamilyActivity create = open(CreateFamilyActivity.class, null);
        type(create, R.id.et_fm_name, "星河");
        type(create, R.id.et_fm_notice, "欢迎");
        // Cover, name and notice are not checked while the agreement is unticked: its toast comes
        // first.
        click(create, R.id.tv_apply);
        assertEquals("阅读并同意《公会入驻协议》后创建", toast());
        ((CheckBox) create.findViewById(R.id.selectAgreement)).setChecked(true);
        click(create, R.id.tv_apply);
        // Once ticked, the missing cover image is the first complaint, ahead of name and notice.
        assertEquals("头像不能为空", toast());

        // An empty icon extra with an owner flag opens the edit form as the owner. Name is checked
        // before notice.
        Intent i = new Intent().putExtra(EditFamilyActivity.EXTRA_FAMILY_ID, "1")
                .putExtra(EditFamilyActivity.EXTRA_FAMILY_NAME, "星河").putExtra(EditFamilyActivity.EXTRA_FAMILY_ICON, "")
                .putExtra(EditFamilyActivity.EXTRA_FAMILY_NOTE, "欢迎").putExtra(EditFamilyActivity.EXTRA_FAMILY_OWNER, true);
        EditFamilyActivity edit = open(EditFamilyActivity.class, i);
        type(edit, R.id.et_fm_name, "");
        click(edit, R.id.tv_apply);
        assertEquals("公会名称不能为空", toast());
        type(edit, R.id.et_fm_name, "星河");
        type(edit, R.id.et_fm_notice, "");
        click(edit, R.id.tv_apply);
        assertEquals("公会公告不能为空", toast());
    }

    @Test
    public void tappingARankedFamilyOpensItsPageWithoutApplying() throws Exception {
        // The family belongs to a second account, so the logged-in user sees it in the list as
        // someone else's.
        String owner = api.signIn("13800000002").getAccessTokenData().getAccessToken();
        api.call("family/create", owner, "{'title':'星河','announcement':'欢迎'}");
        api.login("13800000001");
        FamilyListActivity list = open(FamilyListActivity.class, null);
        // Taps the family row found by id in the list's view tree.
        find(list.getWindow().getDecorView(), v -> v.getId() == R.id.mllFamily).performClick();
        settle();
        // The owner's pending applications stay at 0, so the tap sent no join request and only
        // opened the family's page.
        assertEquals(0, api.call("family/my", owner, "{}").getAsJsonObject().get("applyCnt").getAsInt());
        assertEquals(FamilyCenterActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminCenterShowsTheFamilyAsEdited() throws Exception {
        String me = api.login("13800000001").getAccessTokenData().getAccessToken();
        api.call("family/create", me, "{'title':'星河','announcement':'欢迎'}");
        // The family id is read back from the server and passed to the admin center as its extra.
        String id = api.call("family/my", me, "{}").getAsJsonObject().get("familyId").getAsString();
        ActivityController<FamilyAdminCenterActivity> center = Robolectric.buildActivity(FamilyAdminCenterActivity.class,
                new Intent().putExtra(FamilyAdminCenterActivity.EXTRA_FAMILY_ID, id)).setup();
        settle();
        click(center.get(), R.id.llEdit);
        EditFamilyActivity edit = open(EditFamilyActivity.class, shadowOf(center.get()).getNextStartedActivity());
        type(edit, R.id.et_fm_name, "银河");
        type(edit, R.id.et_fm_notice, "新公告");
        click(edit, R.id.tv_apply);
        // Saving asks for confirmation in a dialog. tv_right confirms, and only then does the edit
        // screen finish.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_right);
        assertTrue(edit.isFinishing());
        // pause().resume() brings the center through onResume, which must reload the family, so
        // the edited name and notice show.
        center.pause().resume();
        settle();
        assertEquals("银河", text(center.get(), R.id.tv_family_name));
        // The notice label puts a fixed prefix in front of the notice text.
        assertEquals("公告: 新公告", text(center.get(), R.id.tv_notice));
    }

    @Test
    public void afterTheCountdownTheResendTapSendsTheNewNumberAFreshCode() throws Exception {
        api.login("13800000001");
        ChangePhoneAc change = open(ChangePhoneAc.class, new Intent().putExtra("mobile", "13800000001"));
        // The first code verifies the currently bound number and opens the form for the new one.
        type(change, R.id.et_code, api.sentCode());
        settle();
        type(change, R.id.etAccount, "13900000009");
        click(change, R.id.tvNext);
        // Just after tvNext sends a code to the new number, resend stays disabled during the
        // countdown.
        assertFalse(change.findViewById(R.id.tvRepeatSend).isEnabled());
        // Advances the main looper's clock by 61 seconds so the countdown runs out and the resend
        // button is enabled again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // Clears earlier toasts so toast() reads the one from the resend.
        ShadowToast.reset();
        click(change, R.id.tvRepeatSend);
        assertEquals("发送成功", toast());
        // sentCode() now gives the freshly resent code. Entering it binds the new number, and the
        // screen finishes.
        type(change, R.id.et_code, api.sentCode());
        settle();
        assertTrue(change.isFinishing());
    }
}
