package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevo.guide.GuideActivity;
import com.jalnevo.test.MemberInformationActivity;
import com.jalnevo.test.MemberModifyPasswordActivity;
import com.jalnevo.test.MemberModifyPasswordSuccessActivity;
import com.jalnevo.test.SafeCenterActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.RegisterActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import ygxx.owen.findpwd.BindingPhoneActivity;
import ygxx.owen.findpwd.BindingPhoneTowActivity;
import ygxx.owen.findpwd.FindByPasswordActivity;
import ygxx.owen.findpwd.PhoneCodeActivity;
import ygxx.owen.findpwd.SetNewPassword;
import ygxx.owen.findpwd.SetNewPasswordSuccess;
import ygxx.owen.show.utils.GsonUtil;

/** Login, logout and auto-login, registration, third-party sign-in, find and change password, phone binding. */
public class AccountTest extends AppTestBase {

	static final String NEW_TEL = "13700000000";

	@After
	public void forgetSignIns() {
		for (String p : new String[] { "QQ", "Wechat", "SinaWeibo" }) System.clearProperty("stub.sharesdk." + p + ".userId");
	}

	// ---- what a user does --------------------------------------------------------------------

	static MainActivity meTab() {
		return tapTab(launch(MainActivity.class), 4);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	/** Taps the view that shows exactly this text (buttons wired by android:onClick have no id). */
	static void tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, v != null);
		v.performClick();
		settle();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}

	static void answerDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The user the app's current server session is logged in as, or null. */
	static Integer sessionUser() {
		Store.Session s = server.store().sessions.get(GsonUtil.JSESSIONID);
		return s == null ? null : s.userId;
	}

	static Store.User user(String name) {
		return server.store().user(name);
	}

	/** Starts the app again (a new server session) through its splash, which logs the saved user in. */
	static Integer userAfterRestart() {
		GsonUtil.JSESSIONID = null;
		launch(GuideActivity.class);
		return sessionUser();
	}

	static String saved(String key) {
		return context().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(key, "");
	}

	static LoginActivity loginScreen() {
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_login_exet).performClick();
		return follow(main, LoginActivity.class);
	}

	static void signIn(LoginActivity login, String platform, int button, String openid) {
		System.setProperty("stub.sharesdk." + platform + ".userId", openid);
		tap(login, button);
	}

	// ---- jobs --------------------------------------------------------------------------------

	/** Login from the Me tab saves the user, whom the splash then logs in at each start; logout on the Me tab ends that. */
	@Test
	public void loginFromMeTabIsKeptForTheSplashUntilLogout() {
		LoginActivity login = loginScreen();
		type(login, R.id.login_edt_username, DEMO_USER);
		type(login, R.id.login_edt_userpwd, DEMO_PWD);
		tap(login, R.id.login_btn_login);
		assertEquals("登录成功", toast());
		assertTrue(login.isFinishing());
		MainActivity main = meTab();
		assertTrue(visibleText(main).contains(user(DEMO_USER).nickName + " | 性别： 男"));

		assertEquals(Integer.valueOf(user(DEMO_USER).id), userAfterRestart());
		main = meTab();
		tap(main, R.id.mycenter_login_exet);
		assertEquals("退出成功", toast());
		assertTrue(visibleText(main).contains("点击登录"));
		assertNull(sessionUser());
		assertNull(userAfterRestart());
	}

	/** Logout from the member information screen forgets the password too, so the next start is logged out. */
	@Test
	public void logoutFromMemberInformationEndsAutoLogin() {
		saveUser(DEMO_USER, DEMO_PWD);
		userAfterRestart();
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_layout_memberinfor).performClick();
		MemberInformationActivity info = follow(main, MemberInformationActivity.class);
		tap(info, R.id.exit);
		assertTrue(info.isFinishing());
		assertEquals("", saved("userpwd"));
		assertNull(userAfterRestart());
	}

	@Test
	public void wrongPasswordDoesNotLogIn() {
		LoginActivity login = loginScreen();
		type(login, R.id.login_edt_username, DEMO_USER);
		type(login, R.id.login_edt_userpwd, "1234567");
		tap(login, R.id.login_btn_login);
		assertEquals("登录失败", toast());
		assertFalse(login.isFinishing());
		assertEquals("", saved("username"));
		assertNull(sessionUser());
	}

	/** Register from the login screen with the SMS code the server logged: the new user is logged in now and at the next start. */
	@Test
	public void registerWithSmsCode() {
		LoginActivity login = loginScreen();
		tap(login, R.id.login_text_register);
		RegisterActivity reg = follow(login, RegisterActivity.class);
		type(reg, R.id.phone, NEW_TEL);
		tap(reg, R.id.buttongetcode);
		assertEquals("验证码已发送", toast());
		type(reg, R.id.code, server.lastCode(NEW_TEL));
		type(reg, R.id.password, "abc12345");
		type(reg, R.id.psaaword2, "abc12345");
		tap(reg, R.id.register);
		assertEquals("注册成功", toast());
		follow(reg, MainActivity.class);
		assertEquals(Integer.valueOf(user(NEW_TEL).id), sessionUser());
		assertEquals(Integer.valueOf(user(NEW_TEL).id), userAfterRestart());
	}

	/** A wrong SMS code, two passwords that differ, a number already registered, a short password: no account. */
	@Test
	public void registerRefusesBadInput() {
		RegisterActivity reg = launch(RegisterActivity.class);
		type(reg, R.id.phone, DEMO_USER);
		tap(reg, R.id.buttongetcode);
		assertEquals("该手机号已被注册", toast());
		assertNull(server.lastCode(DEMO_USER));

		type(reg, R.id.phone, NEW_TEL);
		tap(reg, R.id.buttongetcode);
		String code = server.lastCode(NEW_TEL);
		type(reg, R.id.code, code.equals("111111") ? "222222" : "111111");
		type(reg, R.id.password, "abc12345");
		type(reg, R.id.psaaword2, "abc12345");
		tap(reg, R.id.register);
		assertEquals("验证码错误", toast());
		type(reg, R.id.code, code);
		type(reg, R.id.psaaword2, "abc12346");
		tap(reg, R.id.register);
		assertEquals("两次输入的密码不一致", toast());
		type(reg, R.id.password, "abc12");
		tap(reg, R.id.register);
		assertEquals("密码长度要大于等于7位", toast());
		assertNull(user(NEW_TEL));
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	/** QQ sign-in with the openid bound to the demo user logs it in and opens the main screen. */
	@Test
	public void qqSignInOfBoundIdLogsIn() {
		LoginActivity login = loginScreen();
		signIn(login, "QQ", R.id.qqlogin, "qq_demo");
		follow(login, MainActivity.class);
		assertTrue(login.isFinishing());
		assertEquals(Integer.valueOf(user(DEMO_USER).id), sessionUser());
	}

	/** An unbound WeChat id: "I have an account" binds it to the account typed in on the login form (a wrong password binds nothing). */
	@Test
	public void unboundWechatIdIsBoundToExistingAccount() {
		LoginActivity login = loginScreen();
		signIn(login, "Wechat", R.id.weixinlogin, "wx_1");
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		type(login, R.id.login_edt_username, "13900000000");
		type(login, R.id.login_edt_userpwd, "000000");
		tap(login, R.id.login_btn_login);
		assertEquals("登录失败", toast());
		assertTrue(user("13900000000").openids.isEmpty());
		type(login, R.id.login_edt_userpwd, "654321");
		tap(login, R.id.login_btn_login);
		assertTrue(login.isFinishing());
		assertEquals(Integer.valueOf(user("13900000000").id), sessionUser());
		assertEquals("[3:wx_1]", user("13900000000").openids.toString());
	}

	/** An unbound Weibo id: "register" opens registration for that id; the new account is bound to it. */
	@Test
	public void unboundWeiboIdRegistersNewAccount() {
		LoginActivity login = loginScreen();
		signIn(login, "SinaWeibo", R.id.weibologin, "wb_1");
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		RegisterActivity reg = follow(login, RegisterActivity.class);
		type(reg, R.id.phone, NEW_TEL);
		tap(reg, R.id.buttongetcode);
		type(reg, R.id.code, server.lastCode(NEW_TEL));
		type(reg, R.id.password, "abc12345");
		type(reg, R.id.psaaword2, "abc12345");
		tap(reg, R.id.register);
		follow(reg, MainActivity.class);
		assertEquals("[2:wb_1]", user(NEW_TEL).openids.toString());
		assertEquals(Integer.valueOf(user(NEW_TEL).id), sessionUser());
	}

	/** Forgotten password: user name, SMS code to the bound phone, new password, then back to login. */
	@Test
	public void findPasswordBySmsCode() {
		LoginActivity login = loginScreen();
		tap(login, R.id.login_text_retrieve);
		FindByPasswordActivity find = follow(login, FindByPasswordActivity.class);
		type(find, R.id.editusernameyg, DEMO_USER);
		tap(find, "下一步");
		PhoneCodeActivity code = follow(find, PhoneCodeActivity.class);
		assertTrue(visibleText(code).contains("您的手机号:" + DEMO_USER));
		tap(code, R.id.buttongetcode);
		type(code, R.id.editpasswordnewone, server.lastCode(DEMO_USER));
		tap(code, "下一步");
		SetNewPassword set = follow(code, SetNewPassword.class);
		type(set, R.id.editpasswordnew, "newpass1");
		type(set, R.id.editpasswordnewone, "newpass1");
		tap(set, "提交");
		SetNewPasswordSuccess done = follow(set, SetNewPasswordSuccess.class);
		assertEquals("newpass1", user(DEMO_USER).password);
		tap(done, "立即登录");
		follow(done, LoginActivity.class);
	}

	/** An unknown user, a wrong code, new passwords that differ or are empty change nothing; the mail branch only mails. */
	@Test
	public void findPasswordRefusesBadInput() {
		FindByPasswordActivity find = launch(FindByPasswordActivity.class);
		type(find, R.id.editusernameyg, "13600000000");
		tap(find, "下一步");
		assertEquals("用户不存在", toast());
		assertNull(shadowOf(find).getNextStartedActivity());

		type(find, R.id.editusernameyg, DEMO_USER);
		tap(find, "下一步");
		PhoneCodeActivity code = follow(find, PhoneCodeActivity.class);
		tap(code, R.id.yanzhengemail);
		assertTrue(visibleText(code).contains("您的邮箱:" + user(DEMO_USER).email));
		tap(code, "下一步");
		SetNewPasswordSuccess mailed = follow(code, SetNewPasswordSuccess.class);
		assertTrue(visibleText(mailed).contains("邮件已发送到您的邮箱"));

		tap(code, R.id.yanzhengphone);
		tap(code, R.id.buttongetcode);
		String sent = server.lastCode(DEMO_USER);
		type(code, R.id.editpasswordnewone, sent.equals("111111") ? "222222" : "111111");
		tap(code, "下一步");
		assertEquals("验证码错误", toast());
		type(code, R.id.editpasswordnewone, sent);
		tap(code, "下一步");
		SetNewPassword set = follow(code, SetNewPassword.class);
		tap(set, "提交");
		assertEquals("密码不能为空", toast());
		type(set, R.id.editpasswordnew, "newpass1");
		type(set, R.id.editpasswordnewone, "newpass2");
		tap(set, "提交");
		assertEquals("两次输入的密码不一致", toast());
		assertEquals(DEMO_PWD, user(DEMO_USER).password);
	}

	/** Change password from the safe centre: the success screen sends the user to log in again. */
	@Test
	public void changePasswordFromSafeCenter() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_layout_safe).performClick();
		SafeCenterActivity safe = follow(main, SafeCenterActivity.class);
		tap(safe, R.id.password);
		MemberModifyPasswordActivity change = follow(safe, MemberModifyPasswordActivity.class);
		type(change, R.id.oldpass, DEMO_PWD);
		type(change, R.id.newpass, "newpass1");
		type(change, R.id.surepass, "newpass1");
		tap(change, R.id.submit);
		MemberModifyPasswordSuccessActivity done = follow(change, MemberModifyPasswordSuccessActivity.class);
		assertEquals("newpass1", user(DEMO_USER).password);
		assertFalse(server.accessLog().toString().contains("newpass1"));
		tap(done, R.id.enter);
		follow(done, LoginActivity.class);
	}

	/** A wrong old password, new passwords that differ, are short or left empty: the password stays. */
	@Test
	public void changePasswordRefusesBadInput() {
		login(DEMO_USER, DEMO_PWD);
		MemberModifyPasswordActivity change = launch(MemberModifyPasswordActivity.class);
		type(change, R.id.oldpass, "000000");
		type(change, R.id.newpass, "newpass1");
		type(change, R.id.surepass, "newpass1");
		tap(change, R.id.submit);
		assertEquals("原密码错误", toast());
		type(change, R.id.oldpass, DEMO_PWD);
		type(change, R.id.surepass, "newpass2");
		tap(change, R.id.submit);
		assertEquals("两次输入的密码不一致", toast());
		type(change, R.id.newpass, "new1");
		tap(change, R.id.submit);
		assertEquals("密码长度要大于6位", toast());
		type(change, R.id.newpass, "");
		tap(change, R.id.submit);
		assertEquals("信息请填写完整", toast());
		assertEquals(DEMO_PWD, user(DEMO_USER).password);
		assertNull(shadowOf(change).getNextStartedActivity());
	}

	/** Changing the bound phone: a code to the old number (a wrong one is refused), then a code to the new one binds it. */
	@Test
	public void changeBoundPhone() {
		login(DEMO_USER, DEMO_PWD);
		SafeCenterActivity safe = launch(SafeCenterActivity.class);
		assertTrue(visibleText(safe).contains("138****0000"));
		tap(safe, R.id.phone);
		BindingPhoneActivity old = follow(safe, BindingPhoneActivity.class);
		tap(old, R.id.buttongetcode);
		String sent = server.lastCode(DEMO_USER);
		type(old, R.id.bindingcode, sent.equals("111111") ? "222222" : "111111");
		tap(old, R.id.buttonbinding);
		assertEquals("验证码错误", toast());
		type(old, R.id.bindingcode, sent);
		tap(old, R.id.buttonbinding);
		BindingPhoneTowActivity next = follow(old, BindingPhoneTowActivity.class);
		type(next, R.id.phone, NEW_TEL);
		tap(next, R.id.buttongetcode);
		type(next, R.id.code, server.lastCode(NEW_TEL));
		tap(next, R.id.buttonbinding);
		follow(next, SetNewPasswordSuccess.class);
		assertEquals(NEW_TEL, user(DEMO_USER).telno);
	}

	/** With no phone bound the safe centre goes straight to binding, which takes no bad or registered number and no unsent code. */
	@Test
	public void bindPhoneWhenNoneIsBound() {
		user("13900000000").telno = "";
		login("13900000000", "654321");
		SafeCenterActivity safe = launch(SafeCenterActivity.class);
		assertTrue(visibleText(safe).contains("还未绑定手机号，点击开始绑定"));
		tap(safe, R.id.phone);
		BindingPhoneTowActivity bind = follow(safe, BindingPhoneTowActivity.class);
		type(bind, R.id.phone, "1380000000");
		tap(bind, R.id.buttongetcode);
		assertEquals("手机号格式输入错误", toast());
		type(bind, R.id.phone, DEMO_USER);
		tap(bind, R.id.buttongetcode);
		assertEquals("该手机号已被注册", toast());
		type(bind, R.id.phone, NEW_TEL);
		type(bind, R.id.code, "111111");
		tap(bind, R.id.buttonbinding);
		assertEquals("验证码错误", toast());
		assertEquals("", user("13900000000").telno);
	}
}
