/*
 * Static entry points that Lua code calls to reach native Android features. Each method forwards
 * its arguments to one singleton or static manager, and only the getters and testReturnInt return
 * a value. Integer callback arguments are ids that the managers use later to send results back to
 * Lua, as RateDialogManager does through LuaProxy.callLua. The groups cover analytics,
 * game-service scores and achievements, Facebook, sharing, notifications, rating dialogs,
 * Bluetooth messaging, ads and market checks. No state is kept here, so any required call order
 * belongs to the managers, such as RateDialogManager.attach or ShareManager.setActivity before a
 * dialog or share.
 */
package clc.fromlua;

import android.util.Log;

import app.sdk.AppController;
import clc.analytics.AnalyticsManager;
import app.billing.BillingManager;
import app.bluetooth.BluetoothController;
import clc.device.DeviceModule;
import app.facebook.FacebookManager;
import clc.games.AchievementManager;
import clc.games.GameCenterClient;
import clc.games.LeaderboardManager;
import app.market.MarketModule;
import clc.notification.NotificationManager;
import app.rating.RateDialogManager;
import app.share.ShareManager;
import app.version.AppVersion;

import java.util.Locale;

public class NativeProxy {

	public static void sendEvent(String category, String action, String label) {
		AnalyticsManager.trackLocalEvent(category, action, label);
	}

	public static void sendScreenView(String screenName) {
		AnalyticsManager.trackLocalScreen(screenName);
	}

	/**
	 * The column index and item name pass unchanged into the dimension-tagged screen hit, and the
	 * column index is not checked here.
	 */
	public static void sendScreenViewByCustomDimension(String screenName, int colIndex, String itemName) {
		AnalyticsManager.trackLocalScreenWithDimension(screenName, colIndex, itemName);
	}

	public static void sendStatValueByCustomMetric(String screenName, int colIndex, int value) {
		AnalyticsManager.trackLocalScreenWithMetric(screenName, colIndex, value);
	}

	public static void sendCustomDimensionAndMetric(String screenName, int colIndexDimension,
			String itemName, int colIndexMetric, int metricValue) {
		AnalyticsManager.trackLocalScreenWithDimensionAndMetric(screenName,
				colIndexDimension, itemName, colIndexMetric, metricValue);
	}

	/**
	 * includeStackTrace is forwarded as given, and this method builds no exception or trace
	 * itself.
	 */
	public static void sendExceptionMsg(String msg, boolean includeStackTrace) {
		AnalyticsManager.trackLocalException(msg, includeStackTrace);
	}

	/**
	 * The sendGlobal* methods report on the global tracker through the trackGlobal* calls, while
	 * the plain send* methods above use the local tracker through trackLocal*.
	 */
	public static void sendGlobalScreenViewByCustomDimension(String screenName, int colIndex,
			String itemName) {
		AnalyticsManager.trackGlobalScreenWithDimension(screenName, colIndex, itemName);
	}

	public static void sendGlobalStatValueByCustomMetric(String screenName, int colIndex,
			int metricValue) {
		AnalyticsManager.trackGlobalScreenWithMetric(screenName, colIndex, metricValue);
	}

	public static void sendGlobalCustomDimensionAndMetric(String screenName, int colIndexDimension,
			String itemName, int colIndexMetric, int value) {
		AnalyticsManager.trackGlobalScreenWithDimensionAndMetric(screenName,
				colIndexDimension, itemName, colIndexMetric, value);
	}

	public static void sendGlobalScreenView(String screenName) {
		AnalyticsManager.trackGlobalScreen(screenName);
	}
	
	/**
	 * The callback id travels with the sign-in request, and GameCenterClient decides when and how
	 * it is answered.
	 */
	public static void registerGameCenterConnectCallback(int callback) {
		GameCenterClient.getInstance().requestSignIn(callback);
	}

	public static void setBoardId(String boardId) {
		LeaderboardManager.getInstance().setBoardId(boardId);
	}

	/**
	 * No callback id is taken, so Lua gets no result for this submission through this entry point.
	 */
	public static void trySubmitScore(int score) {
		LeaderboardManager.getInstance().submitScore(score);
	}

	/**
	 * Score loading is asynchronous: the value reaches Lua through the callback id and is not
	 * returned here.
	 */
	public static void tryLoadCurrentPlayerLeaderboardScore(int callback) {
		LeaderboardManager.getInstance().loadCurrentPlayerScore(callback);
	}

	public static void tryLoadTopScores(int callback) {
		LeaderboardManager.getInstance().loadTopScores(callback);
	}

	public static void tryShowAchievementBoard() {
		AchievementManager.getInstance().showAchievements();
	}

	public static void tryReportAchievement(String achId, float percentComplete) {
		AchievementManager.getInstance().reportAchievement(achId, percentComplete);
	}

	/**
	 * The value comes from the device locale, not the game service. For example, a default locale
	 * of en_US gives "US".
	 */
	public static String getPlayerCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getPlayerNickName() {
		return GameCenterClient.getInstance().getPlayerName();
	}

	public static String getPlayerID() {
		return GameCenterClient.getInstance().getPlayerId();
	}

	public static void tryShowLeaderBoard() {
		LeaderboardManager.getInstance().showLeaderboards();
	}

	public static void fbTryLoadCurrentPlayerLeaderboardScore(int callback) {
		FacebookManager.getInstance().loadOwnScores(callback);
	}

	public static void fbTryGetLeaderBoard(int callback) {
		FacebookManager.getInstance().loadFriendScores(callback);
	}

	public static void loginFB(int callbackID) {
		FacebookManager.getInstance().login(callbackID);
	}

	/**
	 * Note the argument order: callbackID comes first here, but loginWithPublishPermissions takes
	 * the score first. Swapping them would submit the callback id as the score.
	 */
	public static void fbTrySubmitScore(int callbackID, int score) {
		FacebookManager.getInstance().loginWithPublishPermissions(score, callbackID);
	}

	/**
	 * Text-only share: a null imageURL makes ShareRunnable skip the image copy and send only plain
	 * text.
	 */
	public static void share(String title, String content, int callbackID) {
		ShareManager.getInstance().share(title, content, null, callbackID); 
	}

	public static void share(String title, String content, String imageURL, int callbackID) {
		ShareManager.getInstance().share(title, content, imageURL, callbackID); 
	}

	/**
	 * Unlike the plain share methods, this path passes the callback id on to FacebookManager.
	 */
	public static void shareOnFB(String title, String content, String imageURL, int callbackID) {
		ShareManager.getInstance().shareOnFacebook(title, content, imageURL, callbackID);
	}

	public static void vibrate(int time) {
		DeviceModule.getInstance().vibrate(time);
	}

	public static void addNotify(int notifyID, String title, String content, int ticker, int times) {
		NotificationManager.getInstance().addNotify(notifyID, title, content, ticker, times);
	}

	public static void showNotifyImmediately(int notifyID, String title, String content) {
		NotificationManager.getInstance().showNotifyImmediately(notifyID, title, content);
	}

	/**
	 * Stores callbackID as the single pending id in RateDialogManager, replacing any earlier one,
	 * and later answers it with OK or CANCEL.
	 */
	public static void showGradePage(String title, String message, int callbackID) {
		RateDialogManager.getInstance().showRateDialog(title, message, callbackID);
	}

	/**
	 * Differs from showGradePage only in which dialog button slot holds "Rate Now" and which holds
	 * "Later".
	 */
	public static void showGradePageReverse(String title, String message, int callbackID) {
		RateDialogManager.getInstance().showRateDialogReverse(title, message, callbackID);
	}

	/**
	 * Opens the market page directly, with no dialog and no Lua callback.
	 */
	public static void openMarket() {
		RateDialogManager.getInstance().openMarketPage();
	}

	public static void onWidthHeightDIP(int px) {
		MarketModule.getInstance().sendDisplayInfo(px);
	}

	/**
	 * notifyId should match the id given to addNotify or showNotifyImmediately for the same
	 * notification.
	 */
	public static void cancelNotify(int notifyId) {
		NotificationManager.getInstance().cancelNotify(notifyId);
	}

	public static void logoutFB() {
		FacebookManager.getInstance().logout();
	}

	/**
	 * The msg and callback are passed to BillingManager along with the SKU, and the purchase
	 * result comes back through the callback id.
	 */
	public static void buyProduct(String skuName, String msg, int callback) {
		BillingManager.getInstance().buyProduct(skuName, msg, callback);
	}

	/**
	 * Advertising maps to the Bluetooth server role, and startSearching maps to the client role.
	 */
	public static void startAdvertising() {
		BluetoothController.getInstance().startServer();
	}

	public static void stopAdvertising() {
		BluetoothController.getInstance().stopListening();
	}

	public static void startSearching() {
		BluetoothController.getInstance().startClient();
	}

	/**
	 * The key string goes to setUuidFromName, and the UUID itself is derived there.
	 */
	public static void setBluetoothKey(String key) {
		BluetoothController.getInstance().setUuidFromName(key);
	}

	/**
	 * Drops one link chosen by its address, while disconnect resets the whole controller.
	 */
	public static void removeLinkByAddress(String address) {
		BluetoothController.getInstance().disconnectDevice(address);
	}

	/**
	 * The three register methods store Lua callback ids for connect, incoming-message and
	 * lost-link events.
	 */
	public static void registerOnConnected(int callback) {
		BluetoothController.getInstance().setConnectCallback(callback);
	}

	public static void registerOnMessageReceived(int callback) {
		BluetoothController.getInstance().setMessageCallback(callback);
	}

	public static void disconnect() {
		BluetoothController.getInstance().reset();
	}

	public static void registerOnDisconnected(int callback) {
		BluetoothController.getInstance().setLostCallback(callback);
	}

	/**
	 * Broadcasts the message, whereas sendMessageToOne targets a single device by its address.
	 */
	public static void sendMessageToAll(String message) {
		BluetoothController.getInstance().sendMessage(message);
	}

	public static void sendMessageToOne(String address, String message) {
		BluetoothController.getInstance().sendTo(address, message);
	}

	/**
	 * packageids is one string, logged at error priority and then handed unchanged to
	 * filterInstalledPackages.
	 */
	public static void filterOutInstalledApps(String packageids, int callback) {
			Log.e("filterOutInstalledApps", packageids);
			MarketModule.getInstance().filterInstalledPackages( packageids, callback);
	}

	public static void setBannerVisible(boolean visible, int y) {
			Log.e("setBannerVisible", String.valueOf(visible));
			MarketModule.getInstance().setBannerVisible(visible);
	}

	public static void openInstallPage(String packageid) {
			Log.e("openInstallPage", packageid);
			// Calls the static MarketModule.openMarket with the given package id, not
			// RateDialogManager's own market page.
			MarketModule.openMarket(packageid);
	}

	/**
	 * Readiness is reported through the callback id, not returned.
	 */
	public static void isVideoReady(int callbackID) {
			MarketModule.getInstance().isVideoReady(callbackID);
	}

	public static void playVideoAd(int callbackID) {
			Log.e("playVideoAd", "playVideoAd");
			MarketModule.getInstance().playVideo(callbackID);
	}

	/**
	 * Calls releaseAds on the market module.
	 */
	public static void stopAd(int callbackID) {
			Log.e("stopAd", "stopAd");
			MarketModule.getInstance().releaseAds();
	}

	public static void displayInterstitial(int callbackID) {
			MarketModule.getInstance().showInterstitial(callbackID);
	}

	/**
	 * Every message goes to logcat at error priority under the tag LuaDebug.
	 */
	public static void debug(String content, int level) {
		Log.e("LuaDebug", content);
	}

	public static int testReturnInt() {
		return 1234;
	}

	/**
	 * The version is sent to Lua through the callback id instead of being returned.
	 */
	public static void getVersionCode(int callbackID) {
		AppVersion.getInstance().reportVersionToLua(callbackID);
	}

	/**
	 * Links a function id to a Lua callback id on the LuaProxy held by AppController.
	 */
	public static void registerCallback(int funID, int callbackID) {
		AppController.getLuaProxy().registerFunction(funID, callbackID);
	}

	/**
	 * The ad loader comes from AppController, and load results go to the given callback id.
	 */
	public static void loadFBNativeAd(String placementID, int callback) {
		AppController.getAdLoader().loadAd(placementID, callback);
	}
}
