/*
 * Hosts the Unity player as the game's only view, passes lifecycle, focus, configuration, key and
 * touch events to it, and offers public methods that the Unity side queries for flags built from
 * ServiceControler fields, provider type and network state. Payment, campaign and device results
 * go the other way through UnityPlayer.UnitySendMessage to the UICommunicator object. onCreate
 * must run first: it sets the static activity that the static callbacks and exit dialog use,
 * registers the purchase, SMS, UMeng_SDK and SDKControler hooks, and starts a background thread
 * that sets the two campaign flags.
 */
package com.ixdelin.Runningzombies.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Funny.PaymentCtl;
import com.Funny.UMeng_SDK;
import com.JiFei.SDKControler;
import com.JiFei.SDK_Jd;
import com.JiFei.SDK_Mi;
import com.JiFei.ServiceControler;
import com.LCSDK.Ed_ShowActive;
import com.LCSDK.GameUtils;
import com.LCSDK.NetStateManager;
import com.LCSDK.StartActive;
import com.LCSDK.TelephoneUtils;
import com.Unity.IAP.GamePurchase;
import com.Unity.IAP.IPurchase;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IPurchase // Unity3d+
{
	protected UnityPlayer mUnityPlayer;
	
	/**
	 * Set in onCreate; exitGame_Game, GameActStart and the static SDK callbacks read it, so they
	 * depend on onCreate having run.
	 */
	public static Activity activity;
	/**
	 * Set to 1 by the onCreate thread when the campaign reply starts with "1"; GameAct returns it,
	 * and it stays 0 until that thread finishes.
	 */
	private static int isHuoDong_Web = 0;
	/**
	 * Set to 1 by the same thread when the reply's third character parses to 1; GameInSideAct
	 * returns it.
	 */
	private static int isHuoDong_GameInside = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The title feature is requested before super.onCreate and setContentView, because window
		// features must be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		activity = this;
		
		getWindow().setFormat(PixelFormat.RGBX_8888);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mUnityPlayer = new UnityPlayer(this);
		// hide_status_bar defaults to true when the setting is absent, so the window is fullscreen
		// unless the player settings turn it off.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		//零元支付
		GamePurchase.Instance().RegisterContext(this);
		GamePurchase.Instance().Init(this);
		
		//短代
		PaymentCtl.initFunction(UnityPlayerActivity.this, this);//支持短代的代码的主文件
		// Device identifiers are sent to Unity during onCreate; any failure is swallowed inside
		// PhoneBasicInformation.
		PhoneBasicInformation();
		
		UMeng_SDK.init(this);
		
		SDKControler.setParamSDKControler_ThirdPay();
		// Registers the three static callback objects defined at the bottom of the class, which
		// route SMS payment results, the first-start event and third-party pay and item grants.
		SDKControler.onCreate(activity, pcbLC, SerConCb, otherCb);
		SDK_Mi.login(activity);
		
		// The campaign query runs off the UI thread; its result only sets the static flags that
		// Unity reads later.
		Thread thread_HD = new Thread(new Runnable() {
			@Override
			public void run() {
				String returnString = Ed_ShowActive.showHuoDong(activity);
				
				Log.i("","apple-huoDong="+returnString);
				
				// Example: a reply "1,1" gives substring(0,1) = "1", so isHuoDong_Web becomes 1,
				// and substring(2,3) = "1", so isHuoDong_GameInside becomes 1. With "0" only the
				// first check runs, since the length test skips the second. An empty reply makes
				// substring(0,1) throw, ending the thread with both flags at 0.
				if("1".equals(returnString.substring(0,1))){
					Log.i("","apple-huoDong1");
					isHuoDong_Web = 1;
				}
				
				if(returnString.length() >= 3 && Integer.parseInt(returnString.substring(2,3))==1){
					Log.i("","apple-huoDong2");
					isHuoDong_GameInside = 1;
				}
				
			}
		});
		
		thread_HD.start();  
	}

	@Override
	protected void onDestroy() {
		// Purchase teardown runs before the Unity player quits and before super.onDestroy.
		GamePurchase.Instance().onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UMeng_SDK.OnPause(this);
		mUnityPlayer.pause();
		GamePurchase.Instance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMeng_SDK.OnResume(this);
		mUnityPlayer.resume();
		GamePurchase.Instance().onResume();
	}

	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	/**
	 * For some reason the multiple keyevent type is not supported by the ndk.
	 * Force event injection by overriding dispatchKeyEvent().
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Pass any events not handled by (unfocused) views straight to UnityPlayer
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/* API12 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	// 零元--支付
	public void Order(int orderType) {
		GamePurchase.Instance().order(orderType);
	}

	@Override
	public void OnInitFinish(int ret)
	{
	}
	
	@Override
	public void onBillingFinish(int ret, String pcode, String param)
	{
		// Unity receives pcode and param joined by '@', e.g. pcode "5" and param "ok" give "5@ok";
		// ret is not forwarded.
		UnityPlayer.UnitySendMessage("UICommunicator","OnBillingFinish", pcode+"@"+param);//支付结果	
	}
	
	/*--------- 零元 SDK 接口函数 BEGIN --------------*/
	public int Buy()
	{		
		// Maps ServiceControler.g1 for Unity: 3 becomes 0, 4 becomes 2, and any other value passes
		// through, e.g. g1 = 1 returns 1.
		if( ServiceControler.g1==3)
			return 0;
		else if(ServiceControler.g1==4)
			return 2;
		else
			return ServiceControler.g1;
	}
	
	public int ScreenControl() {
		// Returns 1 exactly when g1 is 3 or 4, the same two values that Buy remaps.
		if( ServiceControler.g1==3 
			||
			ServiceControler.g1==4 
			)
			return 1;
		else
			return 0;
	}
	
	public int ShowTip() {
		
		return ServiceControler.v1;//连续支付
	}
	
	public int showWeixinShop() {
		return 0;
	}
	
	
	public int TouShu() {
		
		return ServiceControler.k1;
	}
	
	public String TouShuPhoneNumber() 
	{
		return PhoneNumber_KeFu;
	}
	public String TouShuQQNumber() 
	{
		return QQ_KeFu;
	}
	public String TouShuQQEmail() 
	{
		// Appends a fixed mail domain to QQ_KeFu.
		return QQ_KeFu+"@qq.com";
	}
	

	public int TouShuPhoneUI() {
		// ACTION_CALL dials directly; any failure, such as a missing permission or no handler, is
		// caught and ignored, and 0 is returned either way.
		try
		{
			Intent intent = new Intent(Intent.ACTION_CALL,Uri
					.parse("tel:" + TouShuPhoneNumber()));
			startActivity(intent);
		}catch(Throwable t){}
		return 0;
	}
	public int TouShuQQUI() {
		try
		{
			// Opens a chat through a custom URI scheme with TouShuQQNumber as the uin parameter;
			// if nothing handles it, the exception is swallowed and 0 is still returned.
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri
					.parse("mqqwpa://im/chat?chat_type=wpa&uin="+TouShuQQNumber()));
			startActivity(intent);
		}catch(Throwable t){}
		return 0;
	}
	
	
	public int LimitTimeGift() {
		
		return 0;//限时礼包参数;
	}
	
	public int MoreGame() {
		
		return 0;//游戏初始化时全屏广告是否显示
	}
	public int MoreGameStart() {
		
		return 1;//游戏初始化时全屏广告是否显示
	}
	
	public int ChannelVersion(){
		return 0;//渠道，0联动渠道，1积分墙渠道，2计费点自主发行渠道，3计费点短代
	}
	public int V_Image(){
		return 0;//重要参数，尽量取值为默认
	}
	public String AboutInfo(){
		return "游戏名称:斗龙战士之星印罗盘";
	}
	public String StateMent(){
		return "";
	}
			
	public int DropA(){
		return ServiceControler.d1;
	}
	public int DropB(){
		// d2 of 1 or 2 gives 1 and 0 gives 0; any other value also gives 0 because temp starts at
		// 0.
		int temp = 0;
		if(ServiceControler.d2==1 || ServiceControler.d2==2)
			temp = 1;
		else
		if(ServiceControler.d2==0)
			temp = 0;	
		
		return temp;
	}
	public int DropC(){
		return ServiceControler.d3;
	}
	public int DropFree(){
		return 1;
	}
	public int DropExit(){
		return 1;
	}
	
	public int GameAct(){
		return isHuoDong_Web;
	}
	
	public int GameActStart(){
		// Launches the campaign screen and reports 1 without waiting for any result.
		StartActive.start(activity);
		return 1;
	}
	
	/**
	 * Static so otherCb can call it; Unity gets ID and count joined by ':', e.g. 12 and 3 give
	 * "12:3".
	 */
	public static void GameActGift(int ID,int count){
		UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift", ID+":"+count);
	}
	
	public int GameInSideAct(){
		return isHuoDong_GameInside;
	}
	
	public float PackageDelayTime(){
		return 1.0f;
	}
	public int PackageType(){//0:首版  1:升级包
		//首版返回0，升级包返回1.（客户端通过获取PackageType（）的数值，若为1会有如上特殊处理）
		if(ServiceControler.d2==2)
			return 1;		
		else
			return 0;
	}
	
	public int ShowTipHD(){
		// Checked in order: provider type 3 with c1 of 0 gives 2 whatever v1 is; otherwise v1 of 2
		// gives 1; anything else gives 0.
		if( TelephoneUtils.getProvidersType(activity) == 3 
				&& ServiceControler.c1 == 0)
			return 2;
		else
		if(ServiceControler.v1==2)
			return 1;
		else
			return 0;
	}
	
	public int OSneeds(){
		// Returns 3 only when all three hold: j1 is not 2, the provider type is 2 and the device
		// is online; otherwise 0.
		if(ServiceControler.j1!=2
				&& TelephoneUtils.getProvidersType(UnityPlayerActivity.this)==2
				&& NetStateManager.isOnline(UnityPlayerActivity.this))
			return 3;
		else
			return 0;
	}
	//---------------------------------
	
	public int QuitGameCtr(){
		return 1;
	}
	public void QuitGame()
	{
		Log.i("","apple-非内置退出");
		// runOnUiThread makes the work run on the UI thread whichever thread calls QuitGame;
		// GameUtils.c gets a listener whose click opens the confirmation in exitGame_Game.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				GameUtils.c(activity, 
						new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						exitGame_Game();						
					}
				});
			}
		});
	}
	//--------------
	public static void exitGame_Game()
	{
		// Uses the static activity and builds a dialog with setCancelable(false), so the back key
		// cannot close it and one of the two buttons must be pressed.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder builder=new AlertDialog.Builder(activity);
				builder.setMessage("确定要退出游戏吗?");
				builder.setTitle("提示");
				builder.setCancelable(false);
				
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() 
     		   {
     		       
     			   @Override
     			   public void onClick(DialogInterface dialog, int which) 
     			   {
     		          dialog.dismiss();
     		          
     		         try{
     		        	// When StartApplication set isJidiNeeded (provider type 1), exit goes
     		        	// through SDK_Jd; otherwise the activity finishes and System.exit(0) ends
     		        	// the process.
     		        	if( StartApplication.isJidiNeeded )//判断是否是用底盘的退出
	         		   {
	     		        	SDK_Jd.exitGame(UnityPlayerActivity.activity);
	         		   }
	         		   else 
	         		   {
	         			   UnityPlayerActivity.activity.finish();
			               System.exit(0); 
	         		   }
     		           

     		          } catch(Exception e) 
     		          { 
     		                e.printStackTrace();
     		          } 
     		       }
     		   });
     		   
     		   builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
     		   {
     		       
     			   @Override
     			   public void onClick(DialogInterface dialog, int which) 
     			   {
     		   	     dialog.dismiss();
     		   	     // Cancel tells Unity to close its quit panel, with an empty message.
     		   	     UnityPlayer.UnitySendMessage("UICommunicator","QuitGameUIPanel", "");
     		       }
     		   });
     		   
     		   builder.create().show();
			}
		});
     		         
	}
	
	//---------------------
	public void PhoneBasicInformation()
	{
		try{
			// Unity gets IMEI, IMSI, MAC address, version code and channel ID joined by commas in
			// that order; any throwable, including one from VersionCode, is caught and the message
			// is skipped.
			UnityPlayer.UnitySendMessage("UICommunicator","PhoneBaseInformation", String.valueOf(TelephoneUtils.getIMEI(this))+
					","+String.valueOf(TelephoneUtils.getIMSI(this))+","+String.valueOf(Ed_ShowActive.getMacAddress(this))+","+VersionCode()+","+String.valueOf(TelephoneUtils.getChannelID(this, "channelId")));
		}
		catch (Throwable t) {}
	}
	
	public String VersionCode()//客服端的版本号
	{		
		PackageInfo pinfo = null;
		try {
			// GET_CONFIGURATIONS only adds configuration data to the lookup; just versionCode is
			// read.
			pinfo = getPackageManager().getPackageInfo(
					getPackageName(),
					PackageManager.GET_CONFIGURATIONS);	
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(pinfo.versionCode);
	}
	//----------------------
	private static SDKControler.payCallbackLC pcbLC = new
    		SDKControler.payCallbackLC(){//支持易动短代支付
    				@Override
					public void paySucess() {
						PaymentCtl.success();
					}
    				@Override
					public void payFailed() {
						PaymentCtl.fail();
					}
    	};
    	
    /**
     * Passes the server's first-start event to FirstGameStart, which asks Unity to run its
     * start-up gift purchase.
     */
    private static SDKControler.ServerControlerCb SerConCb = new
        		SDKControler.ServerControlerCb(){//支持DL
        				@Override
    					public void FirstGameStart() {
        					UnityPlayerActivity.FirstGameStart();
    					}
        	};

    /**
     * pay_Third sends a third-party payment through SDK_Mi with XiaoMi_callback as the result
     * handler; actGetItems parses both strings with Integer.parseInt, so a non-numeric ID or count
     * throws NumberFormatException before Unity is told.
     */
    private static SDKControler.OtherCb otherCb = new
            		SDKControler.OtherCb(){
				@Override
				public void pay_Third(Activity activity, String Payindex) {
					SDK_Mi.getInstance().pay(activity, Payindex, XiaoMi_callback);
				}
				@Override
				public void actGetItems(String itemId, String itemCount) {
					GameActGift(Integer.parseInt(itemId), Integer.parseInt(itemCount));
				}
	};

    //限时礼包，只有第一次进入首界面程序调用一次
    public static void FirstGameStart() {
		try
		{
			//限时礼包游戏端的代码
			//游戏启动时有礼包购买的处理
			UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start", "");
		}catch(Throwable t){}
	}
    
    /**
     * Each outcome reports to SDKControler and logs a TongJi code: 20 for success, 30 for failure,
     * 40 for cancel; cancel is reported through buyFailed like a failure.
     */
    static SDK_Mi.XiaoMiCallBack XiaoMi_callback = new
    	SDK_Mi.XiaoMiCallBack(){//小米
    			@Override
				public void Success() {
		    		SDKControler.buySuccess();
					SDKControler.TongJi(20);
					Log.i("","apple-XiaoMi-获取成功");
				}
				@Override
				public void Failed() {
					SDKControler.buyFailed();
					SDKControler.TongJi(30);
					Log.i("","apple-XiaoMi-获取失败");
				}
				@Override
				public void Cancel() {
					SDKControler.buyFailed();
					SDKControler.TongJi(40);
					Log.i("","apple-XiaoMi-取消");
				}
	};
	
	/**
	 * Support contact values returned by TouShuPhoneNumber and TouShuQQNumber and used by the dial
	 * and chat intents.
	 */
	private String PhoneNumber_KeFu = "4000000000";
	private String QQ_KeFu = "10000000";
}
