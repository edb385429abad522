/*
 * Runs the settings screen on the B4A runtime. onCreate builds the process-wide processBA once,
 * sets an empty BALayout as content and polls until it has a size. afterFirstLayout then builds
 * activityBA and raises the "globals", "activity_create" and "activity_resume" events that the
 * underscore methods below answer. The static mostCurrent holds the instance in front: the static
 * handlers reach their widgets through it, and each lifecycle step checks it, so a replaced
 * instance raises nothing. _activity_create selects the stored values through funcs, _cmdset_click
 * writes the choices back, and _showearth swaps the preview whenever the face or earth type
 * changes.
 */
package michael.sunmoon;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The settings screen: layout "main" (designer script LS_main). It shows the saved EarthType,
 * FixedAlpha, EarthFace and DaySaving, saves them with Set and opens the clock with Show.
 */
public class actsetting extends Activity {
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers below dereference
	 * it, so they must only run while an instance is in front.
	 */
	public static actsetting mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout has seen a non-zero width; once it is true,
	 * pending polls stop.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised, and is passed to
	 * it as the firsttime argument.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean includeTitle = false;
	/**
	 * Set by onPause when the activity pauses without finishing, and cleared by onDestroy; a later
	 * onCreate in the same process finishes that older instance.
	 */
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first creation in a process builds processBA, registers this class's handler
		// methods and sets the device scale; later creations reuse them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "michael.sunmoon", "michael.sunmoon.actsetting");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (actsetting).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		if (!includeTitle) {
			// Android accepts requestFeature only before content is set, so this must stay ahead
			// of setContentView.
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The view has no size until its first layout pass, so WaitForLayout polls every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Another instance may have become current while this one was polling; if so, this one
		// builds nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "michael.sunmoon", "michael.sunmoon.actsetting");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		// Process globals come first, then this module's globals, both before activity_create,
		// because _activity_create uses the widget wrappers that _globals creates.
		main.initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (actsetting) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler left another instance current, no resume is raised for this one.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (actsetting) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	public static Class<?> getObject() {
		return actsetting.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Before the first layout there is no _activity and no create was raised, so there is no
		// pause to report.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
		BA.LogInfo("** Activity (actsetting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance paused without finishing is remembered, for the next onCreate to
		// finish.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		// activityBA is null until the first layout, and afterFirstLayout raises that first resume
		// itself; only later resumes are posted.
		if (activityBA != null) {
			BA.handler.post(new ResumeMessage(mostCurrent));
		}
	}
	/**
	 * Runs after onResume returns and raises activity_resume only if the activity it holds weakly
	 * is still current, so a resume followed at once by a pause or by a newer instance is dropped.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			actsetting mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (actsetting) Resume **");
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _globals replaces each of these with an empty wrapper; loading layout "main" then connects them
 * to the views of the same names.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerearth = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerlight = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper _rbnorth = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper _rbsouth = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper _chkdaysaving = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgearth = null;
public michael.sunmoon.main _main = null;
public michael.sunmoon.wallpaperservice _wallpaperservice = null;
public michael.sunmoon.funcs _funcs = null;

/**
 * Loads layout "main", fills both spinners and shows the saved settings. A FixedAlpha other than
 * "Fixed light" or "No light" is the light that follows the moon's phase, as in main.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _index = 0;
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._spinnerearth.Add("Black and White");
mostCurrent._spinnerearth.Add("Natural");
mostCurrent._spinnerearth.Add("Natural Day and Night");
mostCurrent._spinnerlight.Add("Fixed light");
mostCurrent._spinnerlight.Add("No light");
mostCurrent._spinnerlight.Add("Moon phase light");
// IndexOf returns -1 when the stored EarthType is none of the three items; the spinner then keeps
// its default selection.
_index = mostCurrent._spinnerearth.IndexOf(mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","EarthType"));
if (_index>-1) { 
mostCurrent._spinnerearth.setSelectedIndex(_index);
 };
_index = mostCurrent._spinnerlight.IndexOf(mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","FixedAlpha"));
// Any unknown FixedAlpha, an empty one included, selects index 2, "Moon phase light".
if (_index==-1) { 
_index = 2;
 };
mostCurrent._spinnerlight.setSelectedIndex(_index);
// Anything but exactly "South", an empty value included, checks North.
if ((mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","EarthFace")).equals("South")) { 
mostCurrent._rbsouth.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rbnorth.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._chkdaysaving.setChecked((mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","DaySaving")).equals("1"));
// Runs after the face and the earth type are set, since _showearth reads both.
_showearth();
return "";
}
/**
 * Saves the four display settings; DaySaving is the hours to take off: "1" when checked.
 */
public static String  _cmdset_click() throws Exception{
// The item text itself is stored, so these texts are the values that _activity_create looks up
// again.
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"EarthType",mostCurrent._spinnerearth.getSelectedItem());
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"FixedAlpha",mostCurrent._spinnerlight.getSelectedItem());
if (mostCurrent._rbsouth.getChecked()) { 
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"EarthFace","South");
 }else {
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"EarthFace","North");
 };
if (mostCurrent._chkdaysaving.getChecked()) { 
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"DaySaving","1");
 }else {
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"DaySaving","0");
 };
return "";
}
public static String  _cmd_show_click() throws Exception{
// Nothing is saved here, so only choices stored by Set reach main.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Runs through the "globals" event before each activity_create, giving each new instance fresh
// wrappers.
mostCurrent._spinnerearth = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinnerlight = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._rbnorth = new anywheresoftware.b4a.objects.CompoundButtonWrapper();
mostCurrent._rbsouth = new anywheresoftware.b4a.objects.CompoundButtonWrapper();
mostCurrent._chkdaysaving = new anywheresoftware.b4a.objects.CompoundButtonWrapper();
mostCurrent._imgearth = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _rbnorth_checkedchange(boolean _checked) throws Exception{
// Unchecking the other button fires its handler with false, which only redraws, so the two faces
// never stay checked together.
if (_checked) { 
mostCurrent._rbsouth.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_showearth();
return "";
}
public static String  _rbsouth_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._rbnorth.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_showearth();
return "";
}
/**
 * Shows the earth picture of the chosen type and face, by the asset names that main picks.
 */
public static String  _showearth() throws Exception{
String _face = "";
String _earthname = "";
if (mostCurrent._rbsouth.getChecked()) { 
_face = "South";
 }else {
_face = "North";
 };
// Black and White gives the face plus "BW.png", for example "SouthBW.png". Both Natural types give
// "Natural", the face and "2.png", for example "NaturalNorth2.png", so they share one preview.
if ((mostCurrent._spinnerearth.getSelectedItem()).equals("Black and White")) { 
_earthname = _face+"BW.png";
 }else {
_earthname = "Natural"+_face+"2.png";
 };
mostCurrent._imgearth.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthname).getObject()));
return "";
}
public static String  _spinnerearth_itemclick(int _position,Object _value) throws Exception{
_showearth();
return "";
}
}
