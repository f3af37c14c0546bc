/*
 * Each test starts the launcher activity through Launch.launch, then sets the static state that
 * the stubs and shadows read: Ed_ShowActive.answer, the ServiceControler switches, and the shadow
 * SIM operator and network. It then calls the activity's methods and checks what they return, or
 * the messages that ShadowLog keeps for each tag. The stubs turn SDK and engine calls into log
 * lines under the tags Unity, PaymentCtl, SDKControler and StartActive, so logged() is how effects
 * are seen. Several tests change a switch after start and expect the next call to follow it, so
 * those methods must read the switches on every call.
 */
package com.ixdelin.Runningzombies.egame;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.JiFei.SDKControler;
import com.JiFei.ServiceControler;
import com.LCSDK.Ed_ShowActive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

// The jobs of the shell, through the Application and launcher activity that the manifest names; what reaches
// the game is read from the Unity log.
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	/**
	 * Robolectric builds this from the manifest's Application class, so the instanceof check tests
	 * that entry; the same instance is run through onCreate again by hand.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The cast fails the test with ClassCastException if the launcher is any other activity class.
	 */
	private static UnityPlayerActivity start() throws Exception {
		return (UnityPlayerActivity) Launch.launch().get();
	}

	/**
	 * Keeps message text only, in the order it was logged for that tag; some tests compare whole
	 * lists, so order and duplicates count.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * Sets the MCC+MNC that TelephoneUtils.getProvidersType maps, for example 46001 to 2 and 31026
	 * to 0.
	 */
	private void sim(String operator) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(operator);
	}

	@Test
	public void appStartNeedsBaseSdkForChinaMobileOnly() {
		assertTrue(app instanceof StartApplication);
		// The flag is reset before each onCreate so that a true left by an earlier operator cannot
		// pass; only 46000 (type 1) must set it, while 46001, 46003 and 31026 map to 2, 3 and 0.
		for (String operator : new String[] {"46000", "46001", "46003", "31026"}) {
			StartApplication.isJidiNeeded = false;
			sim(operator);
			app.onCreate();
			assertEquals(operator.equals("46000"), StartApplication.isJidiNeeded);
		}
	}

	@Test
	public void gameScreenShowsUnityPlayerAndStartsSdks() throws Exception {
		UnityPlayerActivity activity = start();
		Window window = activity.getWindow();
		// The mask keeps only these two bits, so other window flags don't matter, but both bits
		// must be set.
		assertEquals(FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN, window.getAttributes().flags & (FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN));
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(activity, UnityPlayerActivity.activity);
		assertTrue(logged("Unity").contains("resume"));
	}

	@Test
	public void zeroYuanOrderAnswersUnity() throws Exception {
		// The GamePurchase stub answers order 5 with onBillingFinish(1, "5", "unpaid"), so the
		// expected text is the code and the parameter joined by @.
		start().Order(5);
		assertTrue(logged("Unity").contains("UICommunicator.OnBillingFinish: 5@unpaid"));
	}

	@Test
	public void phoneInformationReachesUnity() throws Exception {
		ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("866000000000001");
		telephony.setSubscriberId("460001234567890");
		start();
		// Expected as one comma-joined message: device ID, subscriber ID, the MAC that
		// Ed_ShowActive.getMacAddress reads from WifiManager, then two values this test does not
		// set.
		assertTrue(logged("Unity").contains(
				"UICommunicator.PhoneBaseInformation: 866000000000001,460001234567890,02:00:00:00:00:00,1,wali"));
	}

	@Test
	public void promotionAnswerSetsFlags() throws Exception {
		// Each answer is set before a fresh start because it is read at launch; the first field is
		// expected in GameAct and the second in GameInSideAct, and a non-numeric field must give
		// 0.
		Ed_ShowActive.answer = "0,a";
		assertEquals(0, start().GameInSideAct());
		Ed_ShowActive.answer = "0,1";
		UnityPlayerActivity activity = start();
		assertEquals(0, activity.GameAct());
		assertEquals(1, activity.GameInSideAct());
		Ed_ShowActive.answer = "1,1";
		assertEquals(1, start().GameAct());
	}

	@Test
	public void lifecycleAndInputReachUnity() throws Exception {
		ActivityController<? extends Activity> controller = Launch.launch();
		Activity activity = controller.get();
		// A multi-character ACTION_MULTIPLE event, a key down, a touch and a hover are the four
		// events the stub's injectEvent should log, and each is answered true.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
		assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0, 0, 0)));
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Drives focus loss, a landscape change, pause, stop and destroy in that order; the log is
		// read only after all of them.
		controller.visible().windowFocusChanged(false).configurationChange(config).pause().stop().destroy();
		List<String> unity = logged("Unity");
		// Exactly four, one for each dispatched event; forwarding one twice or dropping one
		// changes the count.
		assertEquals(4, unity.stream().filter(m -> m.startsWith("injectEvent")).count());
		assertTrue(unity.containsAll(Arrays.asList("windowFocusChanged false", "pause", "quit")));
		assertTrue(unity.stream().anyMatch(m -> m.startsWith("configurationChanged")));
	}

	@Test
	public void xiaoMiPayResultsReachPaymentAndStatistics() throws Exception {
		Activity activity = start();
		// Payment is expected to go through SDK_Mi, whose stub answers Failed at once, giving fail
		// and TongJi 30; Success must then give success and 20, and Cancel fail and 40, in call
		// order.
		SDKControler.otherCallback.pay_Third(activity, "1");
		UnityPlayerActivity.XiaoMi_callback.Success();
		UnityPlayerActivity.XiaoMi_callback.Cancel();
		assertEquals(Arrays.asList("fail", "success", "fail"), logged("PaymentCtl"));
		assertEquals(Arrays.asList("TongJi 30", "TongJi 20", "TongJi 40"), logged("SDKControler"));
	}

	@Test
	public void serverSwitchesAndFixedAnswers() throws Exception {
		UnityPlayerActivity activity = start();
		ServiceControler.v1 = 5;
		ServiceControler.k1 = 6;
		ServiceControler.d1 = 7;
		ServiceControler.d3 = 8;
		assertArrayEquals(new int[] {5, 6, 7, 8}, new int[] {activity.ShowTip(), activity.TouShu(), activity.DropA(), activity.DropC()});
		// These nine answers are expected to stay fixed whatever the switches hold;
		// PackageDelayTime must be exactly 1.0, since the delta is 0.
		assertArrayEquals(new int[] {0, 0, 0, 1, 0, 0, 1, 1, 1}, new int[] {activity.showWeixinShop(), activity.LimitTimeGift(),
				activity.MoreGame(), activity.MoreGameStart(), activity.ChannelVersion(), activity.V_Image(),
				activity.DropFree(), activity.DropExit(), activity.QuitGameCtr()});
		assertEquals(1.0f, activity.PackageDelayTime(), 0f);
	}

	@Test
	public void buyScreenControlDropBAndPackageTypeRemapG1AndD2() throws Exception {
		UnityPlayerActivity activity = start();
		// g1, d2 -> Buy, ScreenControl, DropB, PackageType
		int[][] cases = {{3, 0, 0, 1, 0, 0}, {4, 1, 2, 1, 1, 0}, {5, 2, 5, 0, 1, 1}, {0, 3, 0, 0, 0, 0}};
		// Each row sets g1 and d2 and compares its last four entries: g1 5 with d2 2 must give Buy
		// 5, ScreenControl 0, DropB 1, PackageType 1, and g1 0 with d2 3 gives all zeros.
		for (int[] c : cases) {
			ServiceControler.g1 = c[0];
			ServiceControler.d2 = c[1];
			assertArrayEquals(Arrays.copyOfRange(c, 2, 6),
					new int[] {activity.Buy(), activity.ScreenControl(), activity.DropB(), activity.PackageType()});
		}
	}

	@Test
	public void showTipHDPrefersTelecomWithoutC1() throws Exception {
		UnityPlayerActivity activity = start();
		// With v1 2 and c1 0, the default SIM must give 1 and a telecom SIM (46003, type 3) must
		// give 2; c1 1 brings it back to 1 and v1 0 to 0, with the SIM still telecom.
		ServiceControler.v1 = 2;
		ServiceControler.c1 = 0;
		assertEquals(1, activity.ShowTipHD());
		sim("46003");
		assertEquals(2, activity.ShowTipHD());
		ServiceControler.c1 = 1;
		assertEquals(1, activity.ShowTipHD());
		ServiceControler.v1 = 0;
		assertEquals(0, activity.ShowTipHD());
	}

	@Test
	public void osNeedsUnicomOnlineUnlessJ1Is2() throws Exception {
		UnityPlayerActivity activity = start();
		// j1 0 with the default SIM must give 0, and a Unicom SIM (46001, type 2) must give 3; j1
		// 2, or no active network (NetStateManager.isOnline false), gives 0 again.
		ServiceControler.j1 = 0;
		assertEquals(0, activity.OSneeds());
		sim("46001");
		assertEquals(3, activity.OSneeds());
		ServiceControler.j1 = 2;
		assertEquals(0, activity.OSneeds());
		ServiceControler.j1 = 0;
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(0, activity.OSneeds());
	}

	@Test
	public void customerServiceCallsAndOpensQqEvenUnhandled() throws Exception {
		UnityPlayerActivity activity = start();
		// Both contact methods return 0 and start an activity; getNextStartedActivity hands back
		// the later start first, so QQ comes before the call.
		assertEquals("10000000@qq.com", activity.TouShuQQEmail());
		assertEquals(0, activity.TouShuPhoneUI());
		assertEquals(0, activity.TouShuQQUI());
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000000",
				shadowOf(activity).getNextStartedActivity().toUri(0));
		assertEquals("tel:4000000000#Intent;action=android.intent.action.CALL;end",
				shadowOf(activity).getNextStartedActivity().toUri(0));
		// From here on, startActivity throws ActivityNotFoundException for intents that no
		// installed activity resolves; both methods must still return 0, so that failure has to be
		// caught.
		shadowOf(app).checkActivities(true);
		assertEquals(0, activity.TouShuPhoneUI());
		assertEquals(0, activity.TouShuQQUI());
	}

	@Test
	public void promotionPageOpensAndGiftsReachUnity() throws Exception {
		assertEquals(1, start().GameActStart());
		assertEquals(Arrays.asList("start"), logged("StartActive"));
		SDKControler.otherCallback.actGetItems("3", "10");
		assertTrue(logged("Unity").contains("UICommunicator.ActivityGift: 3:10"));
	}

	@Test
	public void firstGameStartSetsBuyInfo() throws Exception {
		start();
		// The SDKControler stub fires FirstGameStart only while serverCallback is still null,
		// which an earlier launch may already have ended, so the log is cleared and the callback
		// is run directly; its one message must have empty text.
		ShadowLog.reset();
		SDKControler.serverCallback.FirstGameStart();
		assertEquals(Arrays.asList("UICommunicator.SetBuyInfo_Start: "), logged("Unity"));
	}

	@Test
	public void quitDialogCancelTellsUnityAndConfirmExitsThroughBaseSdk() throws Exception {
		UnityPlayerActivity activity = start();
		activity.QuitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog must not close on back; idling the main looper runs whatever the click posted
		// before the log is read.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("Unity").contains("UICommunicator.QuitGameUIPanel: "));
		// Running onCreate again with a China Mobile SIM sets isJidiNeeded, under which confirm is
		// expected to exit through SDK_Jd, whose stub finishes the activity.
		sim("46000");
		app.onCreate();
		activity.QuitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
