/*
 * Draws a 24-hour sun and moon dial for a chosen moment onto a panel's canvas. The dial shows an
 * Earth bitmap rotated to that moment, a moon-phase icon placed around the clock face, and arcs
 * for the hours the sun and moon are up. The Android lifecycle callbacks in the upper half forward
 * to the event runtime (processBA), which calls the underscore-prefixed handlers by name.
 * _activity_create and _activity_resume load settings into shared static fields, then call
 * _drawall. Touches, rotation gestures and Timer1 ticks either change _virtualdate or just call
 * _drawall again, so those static fields must be set before any redraw. Rise and set times from
 * the Astro helper become angles through _getdegree, durations through _hoursbetween and arc
 * brightness through _getalpha.
 */
package michael.sunmoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps a single live instance in mostCurrent; when a newer instance is created, it finishes the
 * one remembered in previousOne.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers below reach
	 * instance fields such as _canvasv, _panel1 and _activity only through this reference.
	 */
	public static main mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a laid-out view, and it stops that polling once
	 * true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it to the
	 * handler and then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process, not
     * once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance, so static
	 * state tied to it outlives individual activities.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Recorded in onPause when the activity is not finishing, so a following onCreate can finish
     * that stale instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in a process builds the process-wide BA and sets the device
        // scale; later creations instead finish any other instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "michael.sunmoon", "michael.sunmoon.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout raises activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature has to happen before setContentView below, or the window rejects it.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // No activity-level BA exists until the layout has a size, so the shared reference is
        // cleared first.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise that helper is handed wl itself.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then runs afterFirstLayout on
	 * the current instance exactly once. It stops early if layout already finished or no instance
	 * is current (for example after onPause).
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Freezes the layout params at the measured size before any views are added by
			// activity_create.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and wrapper, runs process globals and then per-instance
	 * globals, and only after that raises activity_create and activity_resume. Both handlers need
	 * the objects those globals create (_sql1, _panel1, _canvasv and so on). It returns without
	 * doing anything if another instance has become current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "michael.sunmoon", "michael.sunmoon.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "michael.sunmoon.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one, so the current instance
		// is checked again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11+ the options menu is invalidated through reflection, so items added during
        // activity_create are picked up by onCreateOptionsMenu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are only collected here; they become real menu entries in onCreateOptionsMenu, which
	 * returns false while the list is still null.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button through reflection only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises "<eventname>_click" with the event name lower-cased by BA.cul, and
			// passes the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is routed to activity_actionbarhomeclick; every other item goes
    // to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
    
}
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
    public boolean onMenuItemClick(android.view.MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null until the first key event, then caches whether activity_keypress exists, so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18+ the back key is consumed at once and activity_keypress runs later from
            // the handler queue; if that handler returns false, HandleKeyDelayed calls finish().
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the handler synchronously, and a false result falls through to
                // the default key handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true handler result consumes the key. A false result with the back key
         * finishes the activity, and any other false result returns false to the caller.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key presses, a null or true result from activity_keyup consumes the event.
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the first layout is still pending, and another current instance
        // means this one is stale; in both cases no pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event reaches the handlers.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an activity that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted instead of raised here, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and drops the resume event if a different instance has become
     * current by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, and the hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which reaches _globals and recreates the per-instance objects on
     * each new activity.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared database handle; opened in _activity_create on SunMoon.db in the internal directory.
 */
public static SQL _sql1 = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _earthimg = null;
/**
 * Asset name of the Earth bitmap for the chosen type and face; _drawall reloads _earthimg from it
 * unless dark mode swaps in a night image.
 */
public static String _earthimgname = "";
public static String _earthface = "";
/**
 * Arc light mode from settings: "Fixed light" uses the constants below, "No light" uses 0, and any
 * other value keeps the computed brightness.
 */
public static String _fixedalpha = "";
public static boolean _darkmode = false;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _clockimg = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _moonimg = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gd = null;
/**
 * Timer period in seconds; _activity_create multiplies it by 1000 for Timer1, so the default 3
 * gives a redraw every 3000 ms.
 */
public static double _ticktime = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _space = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvasv = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectspace = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public static derez.libs.Astro _ast = null;
public static String[] _rs_sun = null;
public static String[] _rs_moon = null;
public static double _lon = 0;
public static double _lat = 0;
public static double _dst = 0;
public static int _dd = 0;
public static int _mm = 0;
public static int _yy = 0;
public static com.AB.ABExtDrawing.ABExtDrawing _extdrawing = null;
public static com.rootsoft.locationmanager.LocationManager1 _lm = null;
public static float _middlex = 0f;
public static float _middley = 0f;
public static float _linelength = 0f;
public static float _earthimgsize = 0f;
public static float _clockimgsize = 0f;
public static float _moonsize = 0f;
/**
 * _fullwidth always holds the shorter panel side and _fullhight the longer one, whatever the
 * orientation; all sizes and text positions scale from them.
 */
public static double _fullwidth = 0;
public static double _fullhight = 0;
/**
 * Ticks of the moment being shown. Touch and rotation handlers move it, resume and the restart
 * icon reset it to now, and every _drawall derives all angles from it.
 */
public static long _virtualdate = 0L;
public static boolean _teachmode = false;
public static double _realtime = 0;
/**
 * Anchor points of the day, month, year, hour, minute and direction-sign texts; the touch handlers
 * test taps against these same points.
 */
public static float _dayx = 0f;
public static float _dayy = 0f;
public static float _monthx = 0f;
public static float _monthy = 0f;
public static float _yearx = 0f;
public static float _yeary = 0f;
public static float _hourx = 0f;
public static float _houry = 0f;
public static float _minutex = 0f;
public static float _minutey = 0f;
public static float _pastx = 0f;
public static float _pasty = 0f;
/**
 * When true, taps on a date field step backward and the sign shows a red "-"; otherwise taps step
 * forward and the sign shows a green "+".
 */
public static boolean _virtualdatepast = false;
public static int _colorvirtualdate = 0;
public static int _fontcolor = 0;
public static float _fontsize = 0f;
public static float _spacefont = 0f;
/**
 * Fixed arc alphas used in "Fixed light" mode; _activity_create sets both to 75.
 */
public static double _constalphamoon = 0;
public static double _constalphasun = 0;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public michael.sunmoon.wallpaperservice _wallpaperservice = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public michael.sunmoon.funcs _funcs = null;
public michael.sunmoon.actsetting _actsetting = null;
/**
 * True when _activity_create has just built the settings table; the activity then opens the
 * settings screen and finishes, and _activity_resume skips its work.
 */
public static boolean _firsttime1 = false;
/**
 * Angle of the previous rotation gesture event, compared with the next one to choose the direction
 * of the step.
 */
public static double _gdegrees = 0;

/**
 * True while either this activity or the settings activity has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (actsetting.mostCurrent != null);
return vis;}

/**
 * Runs the process globals of all four modules in order, once per process; any checked exception
 * becomes a RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
wallpaperservice._process_globals();
funcs._process_globals();
actsetting._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Chooses its path by whether the marker file SunMoon15.txt exists in the internal directory.
 * Without it, the file is created empty, the Settings table is rebuilt, EarthType is saved as
 * "Natural Day and Night", and the settings screen is opened while this activity finishes. With
 * it, the layout, gestures, ad, settings-based bitmaps and sizes are set up, one frame is drawn
 * and Timer1 starts.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _adheigh = 0;
String _earthtype = "";
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SunMoon.db",anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SunMoon15.txt"))) { 
// The marker file is only created and closed, so its presence alone means setup has run.
mostCurrent._writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SunMoon15.txt",anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._writer.Close();
_createtables();
_firsttime1 = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"EarthType","Natural Day and Night");
 }else {
// The answer arrives later in _activity_permissionresult.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
mostCurrent._activity.LoadLayout("Drawing",mostCurrent.activityBA);
mostCurrent._gd.SetOnGestureListener(processBA,mostCurrent._panel1.getObject(),"Gesture");
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
// Ad height in dip: 90 on screens of 6 inches or more; on smaller screens 32 when wider than tall
// and 50 otherwise.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheigh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheigh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheigh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheigh);
mostCurrent._adview1.LoadAd();
_earthtype = mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","EarthType");
_teachmode = anywheresoftware.b4a.keywords.Common.True;
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SunMoon.db",anywheresoftware.b4a.keywords.Common.True);
_earthface = mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","EarthFace");
// The earth type and face select the clock bitmap, the earth bitmap name and dark mode. An
// unmatched type only sets NaturalSouth2.png and leaves _clockimg and _darkmode as they were.
if ((_earthtype).equals("Black and White")) { 
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "SouthBW.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NorthBW.png";
 };
 }else if((_earthtype).equals("Natural")) { 
_darkmode = anywheresoftware.b4a.keywords.Common.False;
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "NaturalSouth2.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NaturalNorth2.png";
 };
 }else if((_earthtype).equals("Natural Day and Night")) { 
_darkmode = anywheresoftware.b4a.keywords.Common.True;
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "NaturalSouth2.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NaturalNorth2.png";
 };
 }else {
_earthimgname = "NaturalSouth2.png";
 };
_earthimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthimgname);
_space = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Space4.jpg");
_fontsize = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_fontcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// A default position of 35, 35 is used until a location fix replaces it in
// _location_locationchanged.
_lon = 35;
_lat = 35;
_spacefont = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
_dayy = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_monthy = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_yeary = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_houry = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_minutey = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_pasty = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_virtualdatepast = anywheresoftware.b4a.keywords.Common.False;
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_realtime = _ticktime*1000;
_constalphamoon = 75;
_constalphasun = 75;
_fixedalpha = mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","FixedAlpha");
// Draws one frame before Timer1 starts, so the dial is visible right away.
_drawall();
_timer1.Initialize(processBA,"Timer1",(long) (_realtime));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_firsttime1 = anywheresoftware.b4a.keywords.Common.False;
 };
if (_firsttime1==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._actsetting.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only the fine-location permission is handled. A grant is saved as "True", and a location request
// starts only when the current minute is 0. A denial is saved as "False" and closes the app.
if ((_permission).equals(_rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
if (_result) { 
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"PERMISSION_ACCESS_FINE_LOCATION","True");
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==0) { 
_lm.Initialize(processBA,"Location");
_lm.requestMobileLocation();
 };
 }else {
mostCurrent._funcs._savesettings(mostCurrent.activityBA,"PERMISSION_ACCESS_FINE_LOCATION","False");
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
String _earthtype = "";
// Skipped on the first-run path, because that activity is about to finish. Otherwise settings are
// reread on every resume so changes made on the settings screen take effect, and the virtual date
// returns to now.
if (_firsttime1==anywheresoftware.b4a.keywords.Common.False) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_earthtype = mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","EarthType");
_teachmode = anywheresoftware.b4a.keywords.Common.True;
_earthface = mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","EarthFace");
if ((_earthtype).equals("Black and White")) { 
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "SouthBW.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NorthBW.png";
 };
 }else if((_earthtype).equals("Natural")) { 
_darkmode = anywheresoftware.b4a.keywords.Common.False;
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "NaturalSouth2.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NaturalNorth2.png";
 };
 }else if((_earthtype).equals("Natural Day and Night")) { 
_darkmode = anywheresoftware.b4a.keywords.Common.True;
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "NaturalSouth2.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NaturalNorth2.png";
 };
 };
_fixedalpha = mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","FixedAlpha");
// An empty DaySaving setting means no shift; otherwise it is parsed as hours, and
// Double.parseDouble throws on text that is not a number.
if ((mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","DaySaving")).equals("")) { 
_dst = 0;
 }else {
_dst = Double.parseDouble(mostCurrent._funcs._getsettings(mostCurrent.activityBA,"Vall","DaySaving"));
 };
_drawall();
mostCurrent._adview1.LoadAd();
 };
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3327681","failed: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3393217","received",0);
return "";
}
/**
 * Drops and recreates Settings with two text columns inside one transaction. On failure the
 * exception message is shown in a message box, and EndTransaction then runs without the success
 * mark, so the transaction is rolled back.
 */
public static String  _createtables() throws Exception{
_sql1.BeginTransaction();
try {
_sql1.ExecNonQuery("DROP TABLE IF EXISTS Settings");
_sql1.ExecNonQuery("CREATE TABLE Settings (Name text,Vall text )");
_sql1.TransactionSuccessful();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
_sql1.EndTransaction();
return "";
}
/**
 * Redraws the whole scene from the shared static fields in this order: background, clock face,
 * date text, icons, the rotated Earth, the moon icon, the moon arc, the sun arc, and the red hour
 * hand. It also picks the Earth bitmap for the next call. Every call repaints the full panel, so
 * it can be called after any change to _virtualdate.
 */
public static String  _drawall() throws Exception{
CanvasWrapper.BitmapWrapper _icon = null;
double _tzoffset = 0;
int _hour = 0;
int _minute = 0;
double _earthdeg = 0;
double _handdeg = 0;
double _tzatdate = 0;
double _jd = 0;
float _r_moon = 0f;
double[] _moondata = null;
double _moondeg = 0;
float _cx = 0f;
float _cy = 0f;
int _rh = 0;
int _rm = 0;
int _sh = 0;
int _sm = 0;
double _moonstart = 0;
double _moonhours = 0;
double _moonalpha = 0;
double _hightofmoon = 0;
double _moonsweep = 0;
int _rhs = 0;
int _rms = 0;
int _shs = 0;
int _sms = 0;
double _sundeg = 0;
double _sunhours = 0;
double _hightofsun = 0;
double _sunsweep = 0;
boolean _dayornight = false;
float _res_y = 0f;
float _res_x = 0f;
mostCurrent._canvasv.Initialize((android.view.View)(mostCurrent._panel1.getObject()));
// The centre always ends at panel width/2 and height/2.2. For example, a 1080x1920 panel gives
// centre (540, 872.7), an Earth of 648, a clock of 810, a moon of 118.8 and a hand of 324.
if (mostCurrent._panel1.getHeight()>mostCurrent._panel1.getWidth()) { 
_fullwidth = mostCurrent._panel1.getWidth();
_fullhight = mostCurrent._panel1.getHeight();
_middlex = (float) (_fullwidth/(double)2);
_middley = (float) (_fullhight/(double)2.2);
 }else {
_fullwidth = mostCurrent._panel1.getHeight();
_fullhight = mostCurrent._panel1.getWidth();
_middlex = (float) (_fullhight/(double)2);
_middley = (float) (_fullwidth/(double)2.2);
 };
_earthimgsize = (float) (_fullwidth*0.6);
_clockimgsize = (float) (_fullwidth*0.75);
_moonsize = (float) (_fullwidth*0.11);
_linelength = (float) (_earthimgsize/(double)2);
mostCurrent._rectspace.Initialize((int) (0),(int) (0),mostCurrent._panel1.getWidth(),(int) (mostCurrent._panel1.getHeight()));
// A null source rect draws the whole space bitmap stretched over the panel.
mostCurrent._canvasv.DrawBitmap((android.graphics.Bitmap)(_space.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rectspace.getObject()));
mostCurrent._rectspace.setLeft((int) ((_middlex-_clockimgsize/(double)2)));
mostCurrent._rectspace.setTop((int) ((_middley-_clockimgsize/(double)2)));
mostCurrent._rectspace.setRight((int) ((_middlex+_clockimgsize/(double)2)));
mostCurrent._rectspace.setBottom((int) ((_middley+_clockimgsize/(double)2)));
mostCurrent._canvasv.DrawBitmap((android.graphics.Bitmap)(_clockimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rectspace.getObject()));
_icon = new CanvasWrapper.BitmapWrapper();
// Text x positions are fractions of the shorter side, and their y is the fixed 80 dip anchor plus
// the 7 dip _spacefont.
_dayx = (float) (0.1*_fullwidth);
_monthx = (float) (0.25*_fullwidth);
_yearx = (float) (0.45*_fullwidth);
_hourx = (float) (0.62*_fullwidth);
_minutex = (float) (0.78*_fullwidth);
_pastx = (float) (0.9*_fullwidth);
// Virtual date and time: day - month - year hour : minute
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,_format_date(DateTime.GetDayOfMonth(_virtualdate)),_dayx,(float) (_dayy+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,"-",(float) (0.18*_fullwidth),(float) (_dayy+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,_format_date(DateTime.GetMonth(_virtualdate)),_monthx,(float) (_monthy+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,"-",(float) (0.33*_fullwidth),(float) (_dayy+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,BA.NumberToString(DateTime.GetYear(_virtualdate)),_yearx,(float) (_yeary+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,_format_date(DateTime.GetHour(_virtualdate)),_hourx,(float) (_houry+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,":",(float) (0.7*_fullwidth),(float) (_dayy+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,_format_date(DateTime.GetMinute(_virtualdate)),_minutex,(float) (_minutey+_spacefont),TypefaceWrapper.DEFAULT_BOLD,_fontsize,_fontcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
if (_virtualdatepast) { 
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,"-",_pastx,(float) (_pasty+_spacefont+Common.DipToCurrent((int) (5))),TypefaceWrapper.DEFAULT_BOLD,(float) (_fontsize+Common.DipToCurrent((int) (10))),Common.Colors.Red,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
mostCurrent._canvasv.DrawText(mostCurrent.activityBA,"+",_pastx,(float) (_pasty+_spacefont+Common.DipToCurrent((int) (5))),TypefaceWrapper.DEFAULT_BOLD,(float) (_fontsize+Common.DipToCurrent((int) (10))),Common.Colors.Green,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
// Settings icon at (0.1, 0.7) and restart icon at (0.9, 0.7) of the sides; the touch handlers use
// the same centres as their targets.
mostCurrent._rectspace.setLeft((int) (0.1*_fullwidth-_moonsize/(double)2));
mostCurrent._rectspace.setTop((int) (_fullhight*0.7-_moonsize/(double)2));
mostCurrent._rectspace.setRight((int) (0.1*_fullwidth+_moonsize/(double)2));
mostCurrent._rectspace.setBottom((int) (_fullhight*0.7+_moonsize/(double)2));
_icon.Initialize(Common.File.getDirAssets(),"Settings.png");
mostCurrent._canvasv.DrawBitmap((android.graphics.Bitmap)(_icon.getObject()),(Rect)(Common.Null),(Rect)(mostCurrent._rectspace.getObject()));
mostCurrent._rectspace.setLeft((int) (0.9*_fullwidth-_moonsize/(double)2));
mostCurrent._rectspace.setTop((int) (_fullhight*0.7-_moonsize/(double)2));
mostCurrent._rectspace.setRight((int) (0.9*_fullwidth+_moonsize/(double)2));
mostCurrent._rectspace.setBottom((int) (_fullhight*0.7+_moonsize/(double)2));
_icon.Initialize(Common.File.getDirAssets(),"Restart.png");
mostCurrent._canvasv.DrawBitmap((android.graphics.Bitmap)(_icon.getObject()),(Rect)(Common.Null),(Rect)(mostCurrent._rectspace.getObject()));
_rp.CheckAndRequest(processBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
// The offset minus the DaySaving shift turns local hours into the hour used for the Earth
// rotation.
_tzoffset = DateTime.GetTimeZoneOffsetAt(_virtualdate)-_dst;
_hour = DateTime.GetHour(_virtualdate);
_minute = DateTime.GetMinute(_virtualdate);
_dd = DateTime.GetDayOfMonth(_virtualdate);
_mm = DateTime.GetMonth(_virtualdate);
_yy = DateTime.GetYear(_virtualdate);
if ((_earthface).equals("South")) { 
// South face: Earth angle = (hour - offset + minute/60) * 15; for example, 14:30 at offset 2 gives
// 187.5. The hand uses local time, giving 217.5. North mirrors both as 360 minus the value.
_earthdeg = _getdegree(_tzoffset*-1+_hour,_minute);
_handdeg = _getdegree(_hour,_minute);
 }else {
_earthdeg = 360-_getdegree(_tzoffset*-1+_hour,_minute);
_handdeg = 360-_getdegree(_hour,_minute);
 };
// The Astro calls below get the zone offset at the virtual date without the DaySaving shift.
_tzatdate = DateTime.GetTimeZoneOffsetAt(_virtualdate);
mostCurrent._rectspace.setLeft((int) ((_middlex-_earthimgsize/(double)2)));
mostCurrent._rectspace.setTop((int) ((_middley-_earthimgsize/(double)2)));
mostCurrent._rectspace.setRight((int) ((_middlex+_earthimgsize/(double)2)));
mostCurrent._rectspace.setBottom((int) ((_middley+_earthimgsize/(double)2)));
mostCurrent._canvasv.DrawBitmapRotated((android.graphics.Bitmap)(_earthimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rectspace.getObject()),(float) (_earthdeg));
_jd = _ast.Julianday2(_virtualdate,0);
// The moon circles just outside the clock: clock radius + moon radius + 1.5% of the shorter side,
// for example 405 + 59.4 + 16.2 = 480.6.
_r_moon = (float) ((_clockimgsize/(double)2)+(_moonsize/(double)2)+(_fullwidth*0.015));
_moondata = _ast.GetMoonData2(_jd);
// Moon position around the clock follows its age in days
_moondeg = Common.Round(_moondata[(int) (1)])*12;
if ((_earthface).equals("South")) { 
// The South face loads phase image round(30 - age) and places it at bearing 180 + angle; the North
// face loads round(age) at 180 - angle, so the two faces run in opposite directions.
_moonimg = Common.LoadBitmap(Common.File.getDirAssets(),"sphases/"+BA.NumberToString(Common.Round(30-_moondata[(int) (1)]))+".png");
_cx = _getdestination((_middlex),"X",_r_moon,180+_moondeg);
_cy = _getdestination((_middley),"Y",_r_moon,_moondeg+180);
 }else {
_moonimg = Common.LoadBitmap(Common.File.getDirAssets(),"sphases/"+BA.NumberToString(Common.Round(_moondata[(int) (1)]))+".png");
_cx = _getdestination((_middlex),"X",_r_moon,180-_moondeg);
_cy = _getdestination((_middley),"Y",_r_moon,180-_moondeg);
 };
mostCurrent._rectspace.setLeft((int) ((_cx-(_moonsize/(double)2))));
mostCurrent._rectspace.setTop((int) ((_cy-(_moonsize/(double)2))));
mostCurrent._rectspace.setRight((int) ((_cx+(_moonsize/(double)2))));
mostCurrent._rectspace.setBottom((int) ((_cy+(_moonsize/(double)2))));
mostCurrent._canvasv.DrawBitmap((android.graphics.Bitmap)(_moonimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rectspace.getObject()));
_rs_moon = _ast.Moon(_dd,_mm,_yy,_lat,_lon,_tzatdate);
// Element 0 is the rise time and element 1 the set time; characters 0-2 hold the hour and 3-5 the
// minute, and "--" reads as 00 through _gettime.
_rh = (int)(Double.parseDouble(_gettime(_rs_moon[(int) (0)].substring((int) (0),(int) (2)))));
_rm = (int)(Double.parseDouble(_gettime(_rs_moon[(int) (0)].substring((int) (3),(int) (5)))));
_sh = (int)(Double.parseDouble(_gettime(_rs_moon[(int) (1)].substring((int) (0),(int) (2)))));
_sm = (int)(Double.parseDouble(_gettime(_rs_moon[(int) (1)].substring((int) (3),(int) (5)))));
// Subtracting 90 moves the angle from _getdestination's top-zero bearing to the canvas arc's zero
// at three o'clock. The North face starts at the mirrored set angle so that the arc runs toward
// the rise.
if ((_earthface).equals("South")) { 
_moonstart = _getdegree(_rh,_rm)-90;
 }else {
_moonstart = 360-_getdegree(_sh,_sm)-90;
 };
// The span from rise to set in hours; at 15 degrees per hour, a 06:00 to 18:00 span sweeps 180
// degrees.
_moonhours = _hoursbetween(DateTime.Date(_virtualdate),_rh,_rm,_sh,_sm);
_moonalpha = _getalpha(_rh,_rm,_sh,_sm,_moonhours);
if (_moonalpha!=0) { 
if ((_fixedalpha).equals("Fixed light")) { 
_hightofmoon = _constalphamoon;
 }else if((_fixedalpha).equals("No light")) { 
_hightofmoon = 0;
 }else {
// Dim the moon arc the further the moon is from full
_hightofmoon = _moonalpha-((int) (_nonegative(15-Common.Round(_moondata[(int) (1)])))*_moonalpha)/(double)15;
 };
 }else {
_hightofmoon = 0;
 };
_moonsweep = 15*_moonhours;
_drawcirclearc(mostCurrent._canvasv,_middlex,_middley,(float) (_linelength+2),(float) (_moonstart),(float) (_moonsweep),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True,(float) (5),anywheresoftware.b4a.keywords.Common.True,(int) (_hightofmoon));
_rs_sun = _ast.Sun(_dd,_mm,_yy,_lat,_lon,_tzatdate);
_rhs = (int)(Double.parseDouble(_gettime(_rs_sun[(int) (0)].substring((int) (0),(int) (2)))));
_rms = (int)(Double.parseDouble(_gettime(_rs_sun[(int) (0)].substring((int) (3),(int) (5)))));
_shs = (int)(Double.parseDouble(_gettime(_rs_sun[(int) (1)].substring((int) (0),(int) (2)))));
_sms = (int)(Double.parseDouble(_gettime(_rs_sun[(int) (1)].substring((int) (3),(int) (5)))));
if ((_earthface).equals("South")) { 
_sundeg = _getdegree(_rhs,_rms)-90;
 }else {
_sundeg = 360-_getdegree(_shs,_sms)-90;
 };
_sunhours = _hoursbetween(DateTime.Date(_virtualdate),_rhs,_rms,_shs,_sms);
_hightofsun = _getalpha(_rhs,_rms,_shs,_sms,_sunhours);
// A non-zero sun brightness marks the virtual moment as daytime, which decides the dark Earth
// variant below.
if (_hightofsun!=0) { 
_dayornight = anywheresoftware.b4a.keywords.Common.True;
if ((_fixedalpha).equals("Fixed light")) { 
_hightofsun = _constalphasun;
 }else if((_fixedalpha).equals("No light")) { 
_hightofsun = 0;
 };
 }else {
_dayornight = anywheresoftware.b4a.keywords.Common.False;
 };
_sunsweep = _sunhours*15;
_drawcirclearc(mostCurrent._canvasv,_middlex,_middley,(float) (_linelength+6),(float) (_sundeg),(float) (_sunsweep),anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.True,(float) (3),anywheresoftware.b4a.keywords.Common.True,(int) (_hightofsun));
// Earth bitmap for the next redraw: dark variant at night when dark mode is on
if (_earthimgname.equals("SouthBW.png")==false && _earthimgname.equals("NorthBW.png")==false) { 
if (_dayornight==anywheresoftware.b4a.keywords.Common.False && _darkmode==anywheresoftware.b4a.keywords.Common.True) { 
if ((_earthface).equals("South")) { 
// LoadBitmapSample decodes at a size bounded by the panel sides, which keeps the bitmap reloaded
// on every frame small.
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"SouthDark2.png",(int) (_fullwidth),(int) (_fullhight));
 }else {
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"NorthDark2.png",(int) (_fullwidth),(int) (_fullhight));
 };
 }else {
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthimgname,(int) (_fullwidth),(int) (_fullhight));
 };
 }else {
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthimgname,(int) (_fullwidth),(int) (_fullhight));
 };
// The red hand runs from the centre out to the Earth's radius, at the local-time angle.
_res_y = _getdestination((_middley),"Y",_linelength,_handdeg);
_res_x = _getdestination((_middlex),"X",_linelength,_handdeg);
mostCurrent._canvasv.DrawLine(_middlex,_middley,_res_x,_res_y,anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (5));
return "";
}
/**
 * Draws in two passes over the square that bounds a circle of _radius. The first pass uses the
 * requested fill, stroke and alpha (0-255); the second uses style 2 at alpha 250 without the
 * centre. The second pass gives a near-opaque rim even when the first pass is faint or has alpha
 * 0.
 */
public static String  _drawcirclearc(anywheresoftware.b4a.objects.drawable.CanvasWrapper _c,float _midx,float _midy,float _radius,float _startangle,float _sweepangle,int _color,boolean _fill,float _strokewidth,boolean _usecenter,int _transparency) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABRectF _rf = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
_rf = new com.AB.ABExtDrawing.ABExtDrawing.ABRectF();
_rf.Initialize(_midx-_radius,_midy-_radius,_midx+_radius,_midy+_radius);
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p.Initialize();
if (_fill==anywheresoftware.b4a.keywords.Common.True) { 
_p.SetStyle((int) (0));
 }else {
_p.SetStyle((int) (2));
 };
_p.SetColor(_color);
_p.SetStrokeWidth(_strokewidth);
_p.SetAlpha(_transparency);
_extdrawing.drawArc(_c,_rf,_startangle,_sweepangle,_usecenter,_p);
_p.SetStyle((int) (2));
_p.SetAlpha((int) (250));
_extdrawing.drawArc(_c,_rf,_startangle,_sweepangle,anywheresoftware.b4a.keywords.Common.False,_p);
return "";
}
public static String  _format_date(int _i) throws Exception{
// Pads to exactly two digits, so 7 becomes "07".
return anywheresoftware.b4a.keywords.Common.NumberFormat(_i,(int) (2),(int) (2));
}
/**
 * Each rotation event moves exactly one hour, however large the turn. The direction comes from
 * comparing the new angle with the last one, and is reversed between the South and North faces; on
 * South, going from 10 to 25 degrees adds an hour.
 */
public static String  _gesture_onrotation(double _degrees,Object _e) throws Exception{
if ((_earthface).equals("South")) { 
if (_degrees>_gdegrees) { 
_virtualdate = (long) (_virtualdate+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 }else {
_virtualdate = (long) (_virtualdate-(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 };
 }else {
if (_gdegrees>_degrees) { 
_virtualdate = (long) (_virtualdate+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 }else {
_virtualdate = (long) (_virtualdate-(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 };
 };
_gdegrees = _degrees;
_drawall();
return "";
}
/**
 * Acts only on MotionEvent.ACTION_DOWN and returns true to consume it. A tap inside the
 * 35 dip square around a date field steps that field by one unit, backward while _virtualdatepast
 * is set and forward otherwise.
 */
public static boolean  _gesture_ontouch(int _pressed,float _x,float _y,Object _e) throws Exception{
float _touchsize = 0f;
if (_pressed!=android.view.MotionEvent.ACTION_DOWN) { 
return false;
 };
// The limits are strict on both sides, so a tap exactly _touchsize from an anchor misses it.
_touchsize = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_colorvirtualdate = anywheresoftware.b4a.keywords.Common.Colors.Gray;
if (_x>_dayx-_touchsize && _x<_dayx+_touchsize) { 
if (_y>_dayy-_touchsize && _y<_dayy+_touchsize) { 
mostCurrent._canvasv.DrawCircle(_dayx,_dayy,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
if (_virtualdatepast) { 
// DateTime.Add takes years, months and days in that order; here only the day changes.
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (-(1)));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (1));
 };
 };
 };
if (_x>_monthx-_touchsize && _x<_monthx+_touchsize) { 
if (_y>_monthy-_touchsize && _y<_monthy+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (-(1)),(int) (0));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (1),(int) (0));
 };
mostCurrent._canvasv.DrawCircle(_monthx,_monthy,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_yearx-_touchsize && _x<_yearx+_touchsize) { 
if (_y>_yeary-_touchsize && _y<_yeary+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (-(1)),(int) (0),(int) (0));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (1),(int) (0),(int) (0));
 };
mostCurrent._canvasv.DrawCircle(_yearx,_yeary,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_hourx-_touchsize && _x<_hourx+_touchsize) { 
if (_y>_houry-_touchsize && _y<_houry+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = (long) (_virtualdate-(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 }else {
_virtualdate = (long) (_virtualdate+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 };
mostCurrent._canvasv.DrawCircle(_hourx,_houry,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_minutex-_touchsize && _x<_minutex+_touchsize) { 
if (_y>_minutey-_touchsize && _y<_minutey+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = (long) (_virtualdate-(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*1));
 }else {
_virtualdate = (long) (_virtualdate+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*1));
 };
mostCurrent._canvasv.DrawCircle(_minutex,_minutey,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_pastx-_touchsize && _x<_pastx+_touchsize) { 
if (_y>_pasty-_touchsize && _y<_pasty+_touchsize) { 
if (_virtualdatepast) { 
_virtualdatepast = anywheresoftware.b4a.keywords.Common.False;
 }else {
_virtualdatepast = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
if (_x>(0.9*_fullwidth)-_touchsize && _x<(0.9*_fullwidth)+_touchsize) { 
if (_y>(_fullhight*0.7)-_touchsize && _y<(_fullhight*0.7)+_touchsize) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
// The frame is redrawn before the settings-icon check, so the screen already shows any date change
// when the settings activity starts.
_drawall();
if (_x>(0.1*_fullwidth)-_touchsize && _x<(0.1*_fullwidth)+_touchsize) { 
if (_y>(_fullhight*0.7)-_touchsize && _y<(_fullhight*0.7)+_touchsize) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._actsetting.getObject());
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns a value that peaks at (tt/2) * (500/tt) = 250 at the midpoint between start and end and
 * falls linearly to 0 at half the span away; outside that window it returns 0. For example, with
 * rise 06:00, set 18:00 and now 10:00, half is 6, the midpoint is 12:00, and (6 - 2) * 500 / 12 =
 * 166.7.
 */
public static double _getalpha(int _sh,int _sm,int _eh,int _em,double _tt) throws Exception{
double _halftime = 0;
int _starthour = 0;
double _starttime = 0;
String _midtime = "";
double _nowtomid = 0;
double _midtonow = 0;
// Brightness is highest at the midpoint between rise and set and fades toward both ends
_halftime = _tt/(double)2;
_starthour = _sh==24 ? 0 : _sh;
_starttime = DateTime.TimeParse(BA.NumberToString(_starthour)+":"+BA.NumberToString(_sm)+":00");
// The midpoint text is read back by substring, so it relies on the time format putting the hour at
// characters 0-2 and the minute at 3-5.
_midtime = DateTime.Time((long) (_starttime+DateTime.TicksPerHour*_halftime));
_nowtomid = _nonegative(_hoursbetween(DateTime.Date(_virtualdate),DateTime.GetHour(_virtualdate),DateTime.GetMinute(_virtualdate),(int)(Double.parseDouble(_midtime.substring((int) (0),(int) (2)))),(int)(Double.parseDouble(_midtime.substring((int) (3),(int) (5))))));
_midtonow = _nonegative(_hoursbetween(DateTime.Date(_virtualdate),(int)(Double.parseDouble(_midtime.substring((int) (0),(int) (2)))),(int)(Double.parseDouble(_midtime.substring((int) (3),(int) (5)))),DateTime.GetHour(_virtualdate),DateTime.GetMinute(_virtualdate)));
if (_nowtomid<_halftime) { 
return (_halftime-_nowtomid)*(500/_tt);
 };
if (_midtonow<_halftime) { 
return (_halftime-_midtonow)*(500/_tt);
 };
return 0;
}
/**
 * 15 degrees per hour, with minutes as fractions; 18:30 gives 277.5.
 */
public static double _getdegree(double _hour,double _minute) throws Exception{
return ((_hour+(_minute/(double)60))*15);
}
/**
 * Bearing 0 points straight up on screen and 90 to the right, because y is subtracted. From (540,
 * 872) at distance 100 and bearing 90, X gives 640 and Y stays 872. An axis other than "X" or "Y"
 * returns 0.
 */
public static float _getdestination(float _startingp,String _axis,float _distance,double _bearing) throws Exception{
if ((_axis).equals("X")) { 
return (float) (_startingp+(_distance*anywheresoftware.b4a.keywords.Common.SinD(_bearing)));
 }else if((_axis).equals("Y")) { 
return (float) (_startingp-(_distance*anywheresoftware.b4a.keywords.Common.CosD(_bearing)));
 };
return (float) (0);
}
public static String  _gettime(String _ti) throws Exception{
// "--" appears when no rise or set time exists for the day and is read as hour or minute 0.
if ((_ti).equals("--")) { 
_ti = "00"; };
return _ti;
}
/**
 * Recreates the per-instance objects for each new activity and resets the first-run flag and the
 * last rotation angle.
 */
public static String  _globals() throws Exception{
mostCurrent._writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
mostCurrent._gd = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._canvasv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._rectspace = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_firsttime1 = anywheresoftware.b4a.keywords.Common.False;
_gdegrees = 0;
return "";
}
public static double _hoursbetween(String _date,int _sh,int _sm,int _eh,int _em) throws Exception{
long _start = 0L;
String _enddate = "";
String _starttime = "";
String _endtime = "";
// Hour 24 is treated as 0 so that both times parse as times of day.
if (_sh==24) { 
_sh = (int) (0); };
if (_eh==24) { 
_eh = (int) (0); };
// An end hour before the start hour falls on the next day
if (_eh<_sh) { 
_enddate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (1)));
 }else {
_enddate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_virtualdate);
 };
_starttime = BA.NumberToString(_sh)+":"+BA.NumberToString(_sm)+":00";
_endtime = BA.NumberToString(_eh)+":"+BA.NumberToString(_em)+":00";
_start = _parsedateandtime(_date,_starttime);
return (_parsedateandtime(_enddate,_endtime)-_start)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour;
}
public static String  _location_locationchanged(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _elapsedrealtimemillis) throws Exception{
// The first fix is stored and listening stops, so the position updates only when a new request is
// made.
_lon = _longitude;
_lat = _latitude;
_lm.stopMobileListening();
return "";
}
public static double _nonegative(double _nn) throws Exception{
// Absolute value; _getalpha uses it on both distances to the midpoint.
if (_nn<0) { 
_nn = _nn*(-1);};
return _nn;
}
/**
 * Same hit handling as _gesture_ontouch, driven by the panel's own touch event; only ACTION_DOWN is
 * handled.
 */
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
float _touchsize = 0f;
// Unlike _gesture_ontouch this returns "" rather than a consume flag, and any action other than
// ACTION_DOWN does nothing.
switch (_action) {
case android.view.MotionEvent.ACTION_DOWN: {
_touchsize = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_colorvirtualdate = anywheresoftware.b4a.keywords.Common.Colors.Gray;
if (_x>_dayx-_touchsize && _x<_dayx+_touchsize) { 
if (_y>_dayy-_touchsize && _y<_dayy+_touchsize) { 
mostCurrent._canvasv.DrawCircle(_dayx,_dayy,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
if (_virtualdatepast) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (-(1)));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (1));
 };
 };
 };
if (_x>_monthx-_touchsize && _x<_monthx+_touchsize) { 
if (_y>_monthy-_touchsize && _y<_monthy+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (-(1)),(int) (0));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (1),(int) (0));
 };
mostCurrent._canvasv.DrawCircle(_monthx,_monthy,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_yearx-_touchsize && _x<_yearx+_touchsize) { 
if (_y>_yeary-_touchsize && _y<_yeary+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (-(1)),(int) (0),(int) (0));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (1),(int) (0),(int) (0));
 };
mostCurrent._canvasv.DrawCircle(_yearx,_yeary,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_hourx-_touchsize && _x<_hourx+_touchsize) { 
if (_y>_houry-_touchsize && _y<_houry+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = (long) (_virtualdate-(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 }else {
_virtualdate = (long) (_virtualdate+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1));
 };
mostCurrent._canvasv.DrawCircle(_hourx,_houry,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_minutex-_touchsize && _x<_minutex+_touchsize) { 
if (_y>_minutey-_touchsize && _y<_minutey+_touchsize) { 
if (_virtualdatepast) { 
_virtualdate = (long) (_virtualdate-(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*1));
 }else {
_virtualdate = (long) (_virtualdate+(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*1));
 };
mostCurrent._canvasv.DrawCircle(_minutex,_minutey,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
 };
if (_x>_pastx-_touchsize && _x<_pastx+_touchsize) { 
if (_y>_pasty-_touchsize && _y<_pasty+_touchsize) { 
if (_virtualdatepast) { 
_virtualdatepast = anywheresoftware.b4a.keywords.Common.False;
 }else {
_virtualdatepast = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
if (_x>(0.9*_fullwidth)-_touchsize && _x<(0.9*_fullwidth)+_touchsize) { 
if (_y>(_fullhight*0.7)-_touchsize && _y<(_fullhight*0.7)+_touchsize) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
_drawall();
if (_x>(0.1*_fullwidth)-_touchsize && _x<(0.1*_fullwidth)+_touchsize) { 
if (_y>(_fullhight*0.7)-_touchsize && _y<(_fullhight*0.7)+_touchsize) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._actsetting.getObject());
 };
 };
 }
}
;
return "";
}
/**
 * Combines a date string and a time string into ticks of that local date and time.
 */
public static long  _parsedateandtime(String _dt,String _tt) throws Exception{
long _date = 0L;
double _time = 0;
long _timeofday = 0L;
_date = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_dt);
_time = (double)(anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_tt));
// Local time of day in ticks: the parsed ticks plus the current offset, modulo one day. At offset
// 2, "14:00" parses to 12:00 UTC, and adding 2 hours gives 14 hours after midnight.
_timeofday = (long) ((_time+anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour) % anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
// Corrects for a time zone offset change between midnight and the given time
return (long) ((anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_date)-anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_date+_timeofday))*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour+(_date+_timeofday));
}
/**
 * Runs once per process through initializeProcessGlobals. The defaults are dark mode on, South
 * face and _ticktime 3.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_earthimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_earthimgname = "";
_darkmode = anywheresoftware.b4a.keywords.Common.True;
_earthface = "South";
_fixedalpha = "Fixed";
_clockimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_moonimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ticktime = 3;
_space = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ast = new derez.libs.Astro();
// Two empty entries, so indexes 0 and 1 exist before the first Astro result replaces them.
_rs_sun = new String[(int) (2)];
Arrays.fill(_rs_sun,"");
_rs_moon = new String[(int) (2)];
Arrays.fill(_rs_moon,"");
_lon = 0;
_lat = 0;
_dst = 0;
_dd = 0;
_mm = 0;
_yy = 0;
_extdrawing = new ABExtDrawing();
_lm = new com.rootsoft.locationmanager.LocationManager1();
_middlex = 0f;
_middley = 0f;
_linelength = 0f;
_earthimgsize = 0f;
_clockimgsize = 0f;
_moonsize = 0f;
_fullwidth = 0;
_fullhight = 0;
_virtualdate = 0L;
_teachmode = false;
_realtime = 0;
_dayx = 0f;
_dayy = 0f;
_monthx = 0f;
_monthy = 0f;
_yearx = 0f;
_yeary = 0f;
_hourx = 0f;
_houry = 0f;
_minutex = 0f;
_minutey = 0f;
_pastx = 0f;
_pasty = 0f;
_virtualdatepast = false;
_colorvirtualdate = 0;
_fontcolor = 0;
_fontsize = 0f;
_spacefont = 0f;
_constalphamoon = 0;
_constalphasun = 0;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Reads the wrapper's private "canvas" field through reflection and installs a
 * PaintFlagsDrawFilter that clears no flags and sets the given flags.
 */
public static String  _setantialias(anywheresoftware.b4a.objects.drawable.CanvasWrapper _cc,int _aa) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _canvas = null;
Object _df = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_cc);
_canvas = _r.GetField("canvas");
_df = _r.CreateObject2("android.graphics.PaintFlagsDrawFilter",new Object[]{0,_aa},new String[]{"java.lang.int","java.lang.int"});
_r.Target = _canvas;
_r.RunMethod4("setDrawFilter",new Object[]{_df},new String[]{"android.graphics.DrawFilter"});
return "";
}
/**
 * Each tick only redraws; it never advances _virtualdate, so the shown moment changes only through
 * user input, resume or the restart icon.
 */
public static String  _timer1_tick() throws Exception{
_drawall();
return "";
}
}
