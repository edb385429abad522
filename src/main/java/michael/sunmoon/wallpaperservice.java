/*
 * Runs a live wallpaper that draws a rotating earth, a clock face, the moon, arcs spanning sun and
 * moon rise to set, and an hour hand, redrawn on every timer tick. The Android service methods at
 * the top build one shared BA runtime per process, index the static underscore methods as events,
 * and raise service_create and service_start through it. _service_create reads settings, loads
 * bitmaps and starts ticking; the wallpaper manager then calls _lwm_tick on each tick and
 * _lwm_touch on each touch. All drawing state lives in static fields, so each tick recomputes the
 * layout from the screen size and takes the time from _virtualdate, which touches can move away
 * from the real clock.
 */
package michael.sunmoon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.WallpaperInternalService;

/**
 * Android service hosting the BA runtime; mostCurrent points at the running instance between
 * onCreate and onDestroy, while processBA outlives instances because it is only built while still
 * null.
 */
public class wallpaperservice extends android.app.Service {
	/**
	 * Turns any received broadcast into a start of this service, carrying the broadcast intent as
	 * the "b4a_internal_intent" extra when there is one.
	 */
	public static class wallpaperservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (wallpaperservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, wallpaperservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_create reaches _funcs through it, so it
     * must be set before service_create is raised.
     */
    static wallpaperservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return wallpaperservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The first instance in a process builds the runtime, runs the main module's
        // initializeProcessGlobals by reflection and indexes this class's methods with loadHtSubs
        // so raiseEvent can find "service_create" and the rest; later instances reuse all of it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "michael.sunmoon", "michael.sunmoon.wallpaperservice");
            if (BA.isShellModeRuntimeCheck(processBA))
                processBA.raiseEvent2(null, true, "SHELL", false);
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // A failure to find or run initializeProcessGlobals aborts creation instead of
                // continuing with unset globals.
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "michael.sunmoon.wallpaperservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// When StarterHelper returns false, service_create is not raised here; onStartCommand then
		// queues it together with the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (wallpaperservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// StarterHelper either runs handleStart through the first runnable and returns true, or
    	// returns false, in which case the runnable given to addWaitForLayout later raises
    	// service_create and then service_start, in that order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (wallpaperservice) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service with a null intent after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only if a method for it was indexed; an IntentWrapper is built and
     * passed only when that method declares parameters, so a handler without parameters also
     * works.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (wallpaperservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (wallpaperservice) Destroy **");
    	// Raised before service and mostCurrent are cleared, so the handler can still use them.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Initialized with the "lwm" prefix in _service_create, which routes its tick and touch events to
 * _lwm_tick and _lwm_touch.
 */
public static WallpaperInternalService.LWManager _lwm = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _earthimg = null;
/**
 * Asset name of the earth bitmap, chosen from the EarthType setting; the two BW names also bypass
 * the night image swap in _lwm_tick.
 */
public static String _earthimgname = "";
/**
 * "South" uses clock angles directly; any other value mirrors them as 360 minus the angle and
 * changes which time starts each arc.
 */
public static String _earthface = "";
/**
 * "Fixed light" swaps a nonzero computed arc alpha for a constant, "No light" forces 0, and any
 * other value keeps the computed alpha.
 */
public static String _fixedalpha = "";
public static boolean _darkmode = false;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _clockimg = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _moonimg = null;
public static double _ticktime = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _space = null;
public static derez.libs.Astro _ast = null;
public static String[] _rs_sun = null;
public static String[] _rs_moon = null;
public static double _lon = 0;
public static double _lat = 0;
/**
 * Hours from the DaySaving setting, subtracted from the time zone offset when turning the earth.
 */
public static double _dst = 0;
public static int _dd = 0;
public static int _mm = 0;
public static int _yy = 0;
public static com.AB.ABExtDrawing.ABExtDrawing _extdrawing = null;
public static com.rootsoft.locationmanager.LocationManager1 _lm = null;
/**
 * Center of every circle drawn; with the sizes below, rewritten on every tick from the current
 * screen size.
 */
public static float _middlex = 0f;
public static float _middley = 0f;
public static float _linelength = 0f;
public static float _earthimgsize = 0f;
public static float _clockimgsize = 0f;
public static float _moonsize = 0f;
/**
 * Always the shorter screen side, in both orientations, so all sizes scale with it.
 */
public static double _fullwidth = 0;
public static double _fullhight = 0;
/**
 * Ticks shown on the wallpaper: set to now on each tick outside teach mode, otherwise moved only
 * by touches.
 */
public static long _virtualdate = 0L;
/**
 * When true, ticks stop following the clock and draw editable date fields; touching the center
 * clears it.
 */
public static boolean _teachmode = false;
public static double _realtime = 0;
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
 * Direction of touch edits: true subtracts one unit and shows a red "-", false adds one and shows
 * a green "+".
 */
public static boolean _virtualdatepast = false;
public static int _colorvirtualdate = 0;
public static int _fontcolor = 0;
public static float _fontsize = 0f;
public static float _spacefont = 0f;
/**
 * Alpha used for the arcs in "Fixed light" mode; both are set to 75 in _service_create.
 */
public static double _constalphamoon = 0;
public static double _constalphasun = 0;
public static boolean _permission_access_fine_location = false;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public michael.sunmoon.main _main = null;
public michael.sunmoon.funcs _funcs = null;
public michael.sunmoon.actsetting _actsetting = null;
/**
 * Computes the same layout as _lwm_tick and draws only the star background and the clock face,
 * after turning on anti-aliasing for the canvas.
 */
public static String  _drawbackground(WallpaperInternalService.LWEngine _le) throws Exception{
// The flag applies to every later draw on this canvas.
_setantialias(_le.getCanvas(),android.graphics.Paint.ANTI_ALIAS_FLAG);
// portrait
if (_le.getScreenHeight()>_le.getScreenWidth()) { 
_fullwidth = _le.getScreenWidth();
_fullhight = _le.getScreenHeight();
_middlex = (float) (_fullwidth/(double)2);
_middley = (float) (_fullhight/(double)2.2);
 }else {
_fullwidth = _le.getScreenHeight();
_fullhight = _le.getScreenWidth();
_middlex = (float) (_fullhight/(double)2);
_middley = (float) (_fullwidth/(double)2.2);
 };
_earthimgsize = (float) (0.6*_fullwidth);
_clockimgsize = (float) (0.75*_fullwidth);
_moonsize = (float) (_fullwidth*0.11);
_linelength = (float) ((_earthimgsize/(double)2));
// A null source rect stretches the whole space bitmap over the screen; the clock then fills a
// square of side _clockimgsize centered on the middle point.
_le.Rect.setLeft((int) (0));
_le.Rect.setTop((int) (0));
_le.Rect.setRight((int) (_le.getScreenWidth()));
_le.Rect.setBottom((int) (_le.getScreenHeight()));
_le.getCanvas().DrawBitmap((android.graphics.Bitmap)(_space.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_le.Rect.getObject());
_le.Rect.setLeft((int) (_middlex-_clockimgsize/(double)2));
_le.Rect.setTop((int) (_middley-_clockimgsize/(double)2));
_le.Rect.setRight((int) (_middlex+_clockimgsize/(double)2));
_le.Rect.setBottom((int) (_middley+_clockimgsize/(double)2));
_le.getCanvas().DrawBitmap((android.graphics.Bitmap)(_clockimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_le.Rect.getObject());
_le.RefreshAll();
return "";
}
/**
 * Draws an arc inside the square of side 2*_circleradius centered at (_x,_y), twice: first with
 * the given style, alpha and useCenter, then with style 2 and useCenter false so only the curve is
 * traced over it. Android arc angles start at 3 o'clock and positive sweeps go clockwise, so start
 * 0 with sweep 90 covers 3 to 6 o'clock.
 */
public static String  _drawcirclearc(anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,float _x,float _y,float _circleradius,float _startangle,float _sweepangle,int _circlecolor,boolean _fill,float _penwidth,boolean _usecenter,int _opacity) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABRectF _rectf = null;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _paint = null;
_rectf = new com.AB.ABExtDrawing.ABExtDrawing.ABRectF();
_rectf.Initialize(_x-_circleradius,_y-_circleradius,_x+_circleradius,_y+_circleradius);
_paint = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_paint.Initialize();
if (_fill) { 
_paint.SetStyle((int) (0));}
else {
_paint.SetStyle((int) (2));};
_paint.SetColor(_circlecolor);
_paint.SetStrokeWidth(_penwidth);
_paint.SetAlpha(_opacity);
_extdrawing.drawArc(_cvs,_rectf,_startangle,_sweepangle,_usecenter,_paint);
// outline drawn on top with reset alpha
_paint.SetStyle((int) (2));
_paint.SetAlpha((int) (250));
_extdrawing.drawArc(_cvs,_rectf,_startangle,_sweepangle,anywheresoftware.b4a.keywords.Common.False,_paint);
return "";
}
/**
 * Pads to at least two integer digits: 7 becomes "07", 12 stays "12".
 */
public static String  _format_date(int _number) throws Exception{
return anywheresoftware.b4a.keywords.Common.NumberFormat(_number,(int) (2),(int) (2));
}
/**
 * Returns 0 once the virtual time is half the duration or more from the midpoint, rising linearly
 * to halftime*500/duration = 250 at the midpoint on either side. Example: rise 6:00 and duration
 * 12 give halftime 6 and midpoint 12:00; at virtual 9:00 nowtomid is 3, so alpha = (6-3)*(500/12)
 * = 125. With duration 0 neither distance is below 0 and the result is 0.
 */
public static double  _getalpha(int _risehour,int _risemin,int _sethour,int _setmin,double _duration) throws Exception{
double _halftime = 0;
String _midtime = "";
double _nowtomid = 0;
double _midtonow = 0;
double _alpha = 0;
_halftime = _duration/(double)2;
// midpoint of the event
_midtime = anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(BA.NumberToString(_risehour)+":"+BA.NumberToString(_risemin)+":00")+anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerHour*_halftime));
// Both distances run forward in time: 9:00 to 12:00 gives 3 but 12:00 to 9:00 wraps to the next
// day and gives 21, so the first test catches times before the midpoint and the second times after
// it. The substrings require _midtime to hold the hour at characters 0-1 and the minute at 3-4.
_nowtomid = _hoursbetween(anywheresoftware.b4a.keywords.Common.DateTime.Date(_virtualdate),anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_virtualdate),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_virtualdate),(int) (Double.parseDouble(_midtime.substring((int) (0),(int) (2)))),(int) (Double.parseDouble(_midtime.substring((int) (3),(int) (5)))));
_nowtomid = _nonegative(_nowtomid);
_midtonow = _hoursbetween(anywheresoftware.b4a.keywords.Common.DateTime.Date(_virtualdate),(int) (Double.parseDouble(_midtime.substring((int) (0),(int) (2)))),(int) (Double.parseDouble(_midtime.substring((int) (3),(int) (5)))),anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_virtualdate),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_virtualdate));
_midtonow = _nonegative(_midtonow);
// alpha grows the closer the virtual time is to the event's midpoint
if (_nowtomid<_halftime) { 
_alpha = (_halftime-_nowtomid)*(500/_duration);
 }else 
{ if (_midtonow<_halftime) { 
_alpha = (_halftime-_midtonow)*(500/_duration);
 }}
;
return _alpha;
}
/**
 * Maps a time of day to degrees at 15 per hour, so 24 hours span 360; 6:30 gives 6.5*15 = 97.5.
 */
public static double  _getdegree(double _h,double _m) throws Exception{
return ((_h+(_m)/(double)60)*15);
}
/**
 * Returns one coordinate of a point _distance away from _costart, at _deg degrees clockwise from
 * straight up. Y subtracts the cosine because screen Y grows downward: 0 degrees points up, 90
 * points right. Any _axis other than "X" or "Y" returns 0.
 */
public static float  _getdestination(float _costart,String _axis,float _distance,double _deg) throws Exception{
// With _costart 500, _distance 100 and _deg 180, X stays 500 and Y becomes 600, a point straight
// below.
if ((_axis).equals("X")) { 
return (float) (_costart+_distance*anywheresoftware.b4a.keywords.Common.SinD(_deg));
 }else if((_axis).equals("Y")) { 
return (float) (_costart-_distance*anywheresoftware.b4a.keywords.Common.CosD(_deg));
 };
return 0f;
}
/**
 * Turns a "--" field into "00" so the later Double.parseDouble yields 0 instead of throwing
 * NumberFormatException; any other string passes through.
 */
public static String  _gettime(String _s) throws Exception{
if ((_s).equals("--")) { 
return "00";};
return _s;
}
/**
 * Hours from _h1:_m1 on _date1 to _h2:_m2, where the second time lies on _virtualdate's date, or
 * the next day when _h2 < _h1; an hour of 24 is first read as 0. Example: 22:00 to 2:00 moves to
 * next-day 2:00 and returns 4. Only the hours decide the wrap, so 10:50 to 10:20 stays on one day
 * and returns -0.5. Every caller passes _virtualdate's date as _date1.
 */
public static double  _hoursbetween(String _date1,int _h1,int _m1,int _h2,int _m2) throws Exception{
String _date2 = "";
String _time1 = "";
String _time2 = "";
long _ticks = 0L;
if (_h1==24) { 
_h1 = (int) (0);};
if (_h2==24) { 
_h2 = (int) (0);};
// the second time falls on the next day
if (_h2<_h1) { 
_date2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (1)));
 }else {
_date2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_virtualdate);
 };
_time1 = BA.NumberToString(_h1)+":"+BA.NumberToString(_m1)+":00";
_time2 = BA.NumberToString(_h2)+":"+BA.NumberToString(_m2)+":00";
_ticks = _parsedateandtime(_date1,_time1);
_ticks = _parsedateandtime(_date2,_time2)-_ticks;
return _ticks/(double)anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerHour;
}
/**
 * Stores the fix for the next tick's rise and set times and stops listening after it.
 */
public static String  _location_locationchanged(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _timestamp) throws Exception{
_lon = _longitude;
_lat = _latitude;
_lm.stopMobileListening();
return "";
}
public static String  _lwm_sizechanged(WallpaperInternalService.LWEngine _le) throws Exception{
return "";
}
/**
 * Redraws the whole frame on every tick, layering background, clock face, teach-mode fields,
 * earth, moon, moon arc, sun arc, hour hand and the "Virtual Mode" label, positioned from the
 * shared layout fields and angled from _virtualdate.
 */
public static String  _lwm_tick(WallpaperInternalService.LWEngine _le) throws Exception{
double _h = 0;
double _m = 0;
double _earthdeg = 0;
double _handdeg = 0;
double _timezoneoffset = 0;
double _fulloffset = 0;
double _moondeg = 0;
float _moonx = 0f;
float _moony = 0f;
double _jdn = 0;
double[] _moondata = null;
int _mh1 = 0;
int _mm1 = 0;
int _mh2 = 0;
int _mm2 = 0;
double _startangle = 0;
double _durationhours = 0;
double _alphanumber = 0;
float _sweepangle = 0f;
int _sh1 = 0;
int _sm1 = 0;
int _sh2 = 0;
int _sm2 = 0;
double _dlightalphadiff = 0;
boolean _sunup = false;
float _handy = 0f;
float _handx = 0f;
// portrait
if (_le.getScreenHeight()>_le.getScreenWidth()) { 
_fullwidth = _le.getScreenWidth();
_fullhight = _le.getScreenHeight();
_middlex = (float) (_fullwidth/(double)2);
_middley = (float) (_fullhight/(double)2.2);
 }else {
_fullwidth = _le.getScreenHeight();
_fullhight = _le.getScreenWidth();
_middlex = (float) (_fullhight/(double)2);
_middley = (float) (_fullwidth/(double)2.2);
 };
// Both branches leave _middlex at half the screen width and _middley at the screen height / 2.2.
// For a 1080x2340 portrait screen: earth 648, clock 810, moon 118.8, hand 324, center (540,
// 1063.6).
_earthimgsize = (float) (0.6*_fullwidth);
_clockimgsize = (float) (0.75*_fullwidth);
_moonsize = (float) (0.11*_fullwidth);
_linelength = (float) ((_earthimgsize/(double)2));
_le.Rect.setLeft((int) (0));
_le.Rect.setTop((int) (0));
_le.Rect.setRight((int) (_le.getScreenWidth()));
_le.Rect.setBottom((int) (_le.getScreenHeight()));
_le.getCanvas().DrawBitmap((android.graphics.Bitmap)(_space.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_le.Rect.getObject());
_le.Rect.setLeft((int) (_middlex-_clockimgsize/(double)2));
_le.Rect.setTop((int) (_middley-_clockimgsize/(double)2));
_le.Rect.setRight((int) (_middlex+_clockimgsize/(double)2));
_le.Rect.setBottom((int) (_middley+_clockimgsize/(double)2));
_le.getCanvas().DrawBitmap((android.graphics.Bitmap)(_clockimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_le.Rect.getObject());
// Outside teach mode the virtual date follows the real clock; in teach mode the fields are drawn
// along the top at fixed fractions of _fullwidth, with separators between them and the direction
// marker at 0.9.
if (_teachmode==anywheresoftware.b4a.keywords.Common.False) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
_dayx = (float) (0.1*_fullwidth);
_monthx = (float) (0.25*_fullwidth);
_yearx = (float) (0.45*_fullwidth);
_hourx = (float) (0.62*_fullwidth);
_minutex = (float) (0.78*_fullwidth);
_pastx = (float) (0.9*_fullwidth);
_le.getCanvas().DrawText(processBA,_format_date(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_virtualdate)),_dayx,_dayy+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,"-",(float) (0.18*_fullwidth),_dayy+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,_format_date(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_virtualdate)),_monthx,_monthy+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,"-",(float) (0.33*_fullwidth),_dayy+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_virtualdate)),_yearx,_yeary+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,_format_date(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_virtualdate)),_hourx,_houry+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,":",(float) (0.7*_fullwidth),_dayy+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,_format_date(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_virtualdate)),_minutex,_minutey+_spacefont,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,_fontcolor,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.False) { 
_le.getCanvas().DrawText(processBA,"+",_pastx,_pasty+_spacefont+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_fontsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }else {
_le.getCanvas().DrawText(processBA,"-",_pastx,_pasty+_spacefont+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_fontsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
 };
// refresh the location once an hour
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==0) { 
// Ticks come every _realtime ms, so this request repeats on each tick during that minute.
_lm.requestMobileLocation();
 };
// The earth turns by the hour shifted back by (offset - _dst) while the hand uses local time.
// Example: 14:00 with offset 3 and _dst 1 turns the earth to getdegree(12,0) = 180 and the hand to
// 210; a face other than South mirrors these to 180 and 150.
_timezoneoffset = (anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_virtualdate)-_dst);
_h = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_virtualdate);
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_virtualdate);
_dd = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_virtualdate);
_mm = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_virtualdate);
_yy = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_virtualdate);
if ((_earthface).equals("South")) { 
_earthdeg = _getdegree(_h+(_timezoneoffset*-1),_m);
_handdeg = _getdegree(_h,_m);
 }else {
_earthdeg = (360-_getdegree(_h+(_timezoneoffset*-1),_m));
_handdeg = (360-_getdegree(_h,_m));
 };
// Full offset, daylight part included, handed to the rise and set calculations.
_fulloffset = anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_virtualdate);
_le.Rect.setLeft((int) (_middlex-_earthimgsize/(double)2));
_le.Rect.setTop((int) (_middley-_earthimgsize/(double)2));
_le.Rect.setRight((int) (_middlex+_earthimgsize/(double)2));
_le.Rect.setBottom((int) (_middley+_earthimgsize/(double)2));
// Draws _earthimg as chosen on the previous tick or in _service_create; the bitmap picked near the
// end of this method appears from the next tick.
_le.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_earthimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_le.Rect.getObject(),(float) (_earthdeg));
_jdn = _ast.Julianday2(_virtualdate,0);
_moondata = _ast.GetMoonData2(_jdn);
// Rounded _moondata[1] times 12, so 15 gives 180 and 30 gives 360.
_moondeg = anywheresoftware.b4a.keywords.Common.Round(_moondata[(int) (1)])*12;
if ((_earthface).equals("South")) { 
_moonimg = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sphases/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(30-_moondata[(int) (1)]))+".png");
// Angle 180 points straight down, so a _moondeg of 0 puts the moon below the center; South adds
// _moondeg and loads phase image 30 minus the value, other faces subtract it. Orbit radius for
// _fullwidth 1080: 405 + 59.4 + 16.2 = 480.6 px.
_moonx = _getdestination(_middlex,"X",(float) (_clockimgsize/(double)2+_moonsize/(double)2+_fullwidth*0.015),(180)+_moondeg);
_moony = _getdestination(_middley,"Y",(float) (_clockimgsize/(double)2+_moonsize/(double)2+_fullwidth*0.015),_moondeg+(180));
 }else {
_moonimg = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sphases/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_moondata[(int) (1)]))+".png");
_moonx = _getdestination(_middlex,"X",(float) (_clockimgsize/(double)2+_moonsize/(double)2+_fullwidth*0.015),(180)-_moondeg);
_moony = _getdestination(_middley,"Y",(float) (_clockimgsize/(double)2+_moonsize/(double)2+_fullwidth*0.015),(180)-_moondeg);
 };
_le.Rect.setLeft((int) (_moonx-_moonsize/(double)2));
_le.Rect.setTop((int) (_moony-_moonsize/(double)2));
_le.Rect.setRight((int) (_moonx+_moonsize/(double)2));
_le.Rect.setBottom((int) (_moony+_moonsize/(double)2));
_le.getCanvas().DrawBitmap((android.graphics.Bitmap)(_moonimg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_le.Rect.getObject());
_rs_moon = _ast.Moon(_dd,_mm,_yy,_lat,_lon,_fulloffset);
// Each rise or set string must hold the hour at characters 0-1 and the minute at 3-4.
_mh1 = (int) (Double.parseDouble(_gettime(_rs_moon[(int) (0)].substring((int) (0),(int) (2)))));
_mm1 = (int) (Double.parseDouble(_gettime(_rs_moon[(int) (0)].substring((int) (3),(int) (5)))));
_mh2 = (int) (Double.parseDouble(_gettime(_rs_moon[(int) (1)].substring((int) (0),(int) (2)))));
_mm2 = (int) (Double.parseDouble(_gettime(_rs_moon[(int) (1)].substring((int) (3),(int) (5)))));
// getdegree counts from the top but arcs count from 3 o'clock, hence the -90. South starts at the
// rise time; other faces run the dial the other way and start at the set time, so the clockwise
// sweep ends at the rise. Example: a South rise at 6:00 gives 90-90 = 0, the 3 o'clock point where
// the hand stands at 6:00.
if ((_earthface).equals("South")) { 
_startangle = (_getdegree(_mh1,_mm1)-90);
 }else {
_startangle = (360-(_getdegree(_mh2,_mm2))-90);
 };
_durationhours = _hoursbetween(anywheresoftware.b4a.keywords.Common.DateTime.Date(_virtualdate),_mh1,_mm1,_mh2,_mm2);
_alphanumber = _getalpha(_mh1,_mm1,_mh2,_mm2,_durationhours);
// A zero alpha, outside the moon's span, stays 0 whatever _fixedalpha holds; only nonzero values
// can be overridden.
if (_alphanumber==0) { 
_alphanumber = 0;
 }else {
if ((_fixedalpha).equals("Fixed light")) { 
_alphanumber = _constalphamoon;
 }else 
{ if ((_fixedalpha).equals("No light")) { 
_alphanumber = 0;
 }else {
// dim the moon arc by the phase's distance from full moon
_dlightalphadiff = (int) (_nonegative(15-anywheresoftware.b4a.keywords.Common.Round(_moondata[(int) (1)])));
// Example: alpha 250 with a rounded value of 10 gives a difference of 5 and 250 - 5*250/15 =
// 166.7, drawn as 166; 15 keeps 250, while 0 or 30 gives 0.
_alphanumber = _alphanumber-_dlightalphadiff*_alphanumber/(double)15;
 }};
 };
// 15 degrees per hour of span, so 12 hours sweep 180; this arc sits at _linelength+2 and the sun's
// at +6, just outside it.
_sweepangle = (float) (15*_durationhours);
_drawcirclearc(_le.getCanvas(),_middlex,_middley,_linelength+2f,(float) (_startangle),_sweepangle,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True,(float) (5),anywheresoftware.b4a.keywords.Common.True,(int) (_alphanumber));
_rs_sun = _ast.Sun(_dd,_mm,_yy,_lat,_lon,_fulloffset);
_sh1 = (int) (Double.parseDouble(_gettime(_rs_sun[(int) (0)].substring((int) (0),(int) (2)))));
_sm1 = (int) (Double.parseDouble(_gettime(_rs_sun[(int) (0)].substring((int) (3),(int) (5)))));
_sh2 = (int) (Double.parseDouble(_gettime(_rs_sun[(int) (1)].substring((int) (0),(int) (2)))));
_sm2 = (int) (Double.parseDouble(_gettime(_rs_sun[(int) (1)].substring((int) (3),(int) (5)))));
if ((_earthface).equals("South")) { 
_startangle = (_getdegree(_sh1,_sm1)-90);
 }else {
_startangle = (360-(_getdegree(_sh2,_sm2))-90);
 };
_durationhours = _hoursbetween(anywheresoftware.b4a.keywords.Common.DateTime.Date(_virtualdate),_sh1,_sm1,_sh2,_sm2);
_alphanumber = _getalpha(_sh1,_sm1,_sh2,_sm2,_durationhours);
// Taken before any _fixedalpha override, so the night image still follows the sun in "No light"
// and "Fixed light" modes.
_sunup = _alphanumber!=0;
if (_alphanumber!=0) { 
if ((_fixedalpha).equals("Fixed light")) { 
_alphanumber = _constalphasun;
 }else {
if (((_fixedalpha).equals("No light"))) { 
_alphanumber = 0;
 };
 };
 }else {
_alphanumber = 0;
 };
_sweepangle = (float) (_durationhours*15);
_drawcirclearc(_le.getCanvas(),_middlex,_middley,_linelength+6f,(float) (_startangle),_sweepangle,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.True,(float) (3),anywheresoftware.b4a.keywords.Common.True,(int) (_alphanumber));
// The BW images have no night variant; other images switch to the face's dark image while
// _darkmode is on and the sun is down.
if ((_earthimgname).equals("SouthBW.png") || (_earthimgname).equals("NorthBW.png")) { 
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthimgname,(int) (_fullwidth),(int) (_fullhight));
 }else 
{ // night image while the sun is down
if (!_sunup && _darkmode==anywheresoftware.b4a.keywords.Common.True) { 
if ((_earthface).equals("South")) { 
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"SouthDark2.png",(int) (_fullwidth),(int) (_fullhight));
 }else {
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"NorthDark2.png",(int) (_fullwidth),(int) (_fullhight));
 };
 }else {
_earthimg = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthimgname,(int) (_fullwidth),(int) (_fullhight));
 };
 };
// The hand runs from the center for _linelength, half the earth size, ending at the earth's rim.
_handy = _getdestination(_middley,"Y",_linelength,_handdeg);
_handx = _getdestination(_middlex,"X",_linelength,_handdeg);
_le.getCanvas().DrawLine(_middlex,_middley,_handx,_handy,anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (5));
if (_teachmode==anywheresoftware.b4a.keywords.Common.True) { 
// "Virtual" sits on the center with "Mode" one text height below, on the same spot that is touched
// to leave teach mode.
_le.getCanvas().DrawText(processBA,"Virtual",_middlex,_middley,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_le.getCanvas().DrawText(processBA,"Mode",_middlex,_middley+_le.getCanvas().MeasureStringHeight("Virtual",anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,_fontsize,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
_le.RefreshAll();
return "";
}
/**
 * Each hot spot is a square reaching 35dip on each side of a field's anchor. In teach mode a hit
 * on day, month, year, hour or minute moves _virtualdate by one unit in the _virtualdatepast
 * direction, a hit on the marker flips that direction, and the frame is redrawn at once.
 */
public static String  _lwm_touch(WallpaperInternalService.LWEngine _le,int _action,float _x,float _y) throws Exception{
// Moves and releases are ignored.
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
float _tsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35));
// touching the center leaves virtual mode
if (_x>(_middlex-_tsize) && _x<(_middlex+_tsize) && _y>(_middley-_tsize) && _y<(_middley+_tsize) && _teachmode==anywheresoftware.b4a.keywords.Common.True) { 
_teachmode = anywheresoftware.b4a.keywords.Common.False;
// Resets to now, redraws at once and restarts the timer at _realtime so the clock runs on its own
// again.
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_lwm_tick(_le);
_lwm.StartTicking((int) (_realtime));
 };
if (_teachmode==anywheresoftware.b4a.keywords.Common.True) { 
_colorvirtualdate = anywheresoftware.b4a.keywords.Common.Colors.Gray;
if (_x>(_dayx-_tsize) && _x<(_dayx+_tsize) && _y>(_dayy-_tsize) && _y<(_dayy+_tsize)) { 
_le.getCanvas().DrawCircle(_dayx,_dayy,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.True) { 
// DateTime.Add takes years, months and days, so this steps one calendar day.
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (-1));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (0),(int) (1));
 };
 };
if (_x>(_monthx-_tsize) && _x<(_monthx+_tsize) && _y>(_monthy-_tsize) && _y<(_monthy+_tsize)) { 
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.True) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (-1),(int) (0));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (0),(int) (1),(int) (0));
 };
_le.getCanvas().DrawCircle(_monthx,_monthy,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
if (_x>(_yearx-_tsize) && _x<(_yearx+_tsize) && _y>(_yeary-_tsize) && _y<(_yeary+_tsize)) { 
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.True) { 
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (-1),(int) (0),(int) (0));
 }else {
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_virtualdate,(int) (1),(int) (0),(int) (0));
 };
_le.getCanvas().DrawCircle(_yearx,_yeary,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
if (_x>(_hourx-_tsize) && _x<(_hourx+_tsize) && _y>(_houry-_tsize) && _y<(_houry+_tsize)) { 
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.True) { 
// Hour and minute steps add raw milliseconds, while day, month and year steps use calendar
// arithmetic through DateTime.Add.
_virtualdate = (long) (_virtualdate-1*anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerHour);
 }else {
_virtualdate = (long) (_virtualdate+1*anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerHour);
 };
_le.getCanvas().DrawCircle(_hourx,_houry,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
if (_x>(_minutex-_tsize) && _x<(_minutex+_tsize) && _y>(_minutey-_tsize) && _y<(_minutey+_tsize)) { 
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.True) { 
_virtualdate = (long) (_virtualdate-1*anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerMinute);
 }else {
_virtualdate = (long) (_virtualdate+1*anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerMinute);
 };
_le.getCanvas().DrawCircle(_minutex,_minutey,_fontsize,_colorvirtualdate,anywheresoftware.b4a.keywords.Common.True,_fontsize);
 };
// toggles between moving forward and backward in time
if (_x>(_pastx-_tsize) && _x<(_pastx+_tsize) && _y>(_pasty-_tsize) && _y<(_pasty+_tsize)) { 
if (_virtualdatepast==anywheresoftware.b4a.keywords.Common.True) { 
_virtualdatepast = anywheresoftware.b4a.keywords.Common.False;
 }else {
_virtualdatepast = anywheresoftware.b4a.keywords.Common.True;
 };
 };
_le.RefreshAll();
// Called directly so the edited date appears without waiting for the next timer tick.
_lwm_tick(_le);
 };
 };
return "";
}
public static String  _lwm_visibilitychanged(WallpaperInternalService.LWEngine _le,boolean _visible) throws Exception{
return "";
}
/**
 * Absolute value: -0.5 becomes 0.5, positive values and zero are returned as given.
 */
public static double  _nonegative(double _d) throws Exception{
if (_d<0) { 
_d = _d*-1;};
return _d;
}
/**
 * Returns local midnight of _dt plus the time of day in _time. The TimeParse result is shifted by
 * the current offset and reduced modulo one day so only the time-of-day milliseconds remain.
 */
public static long  _parsedateandtime(String _dt,String _time) throws Exception{
long _date = 0L;
long _timeofday = 0L;
double _offsetdiff = 0;
_date = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_dt);
_timeofday = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_time)+anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*(double)anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerHour)%(double)anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerDay);
// correct for a time zone offset change between midnight and the given time
_offsetdiff = anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_date)-anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(_date+_timeofday);
// Example: offset 2 at midnight and 3 at the time gives offsetdiff -1, taking one hour off the
// result.
return (long) (_offsetdiff*anywheresoftware.b4a.keywords.Common.DateTime.MsecsPerHour+(_date+_timeofday));
}
/**
 * Sets start values for the static fields and creates the helper objects; _service_create
 * overwrites many of them from settings.
 */
public static String  _process_globals() throws Exception{
_lwm = new WallpaperInternalService.LWManager();
_earthimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_earthimgname = "";
_darkmode = anywheresoftware.b4a.keywords.Common.True;
_earthface = "South";
_fixedalpha = "Fixed";
_clockimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_moonimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// seconds
_ticktime = 3;
_space = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ast = new derez.libs.Astro();
_rs_sun = new String[(int) (2)];
java.util.Arrays.fill(_rs_sun,"");
_rs_moon = new String[(int) (2)];
java.util.Arrays.fill(_rs_moon,"");
_lon = 0;
_lat = 0;
_dst = 0;
_dd = 0;
_mm = 0;
_yy = 0;
_extdrawing = new com.AB.ABExtDrawing.ABExtDrawing();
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
_permission_access_fine_location = false;
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Opens the database, reads settings to pick the clock and earth images, the daylight shift and
 * the alpha mode, then starts ticking. Coordinates stay 35, 35 until a location arrives, and
 * location is requested only when the stored permission setting is "True". "Black and White" keeps
 * _darkmode at its start value, "Natural" turns it off and "Natural Day and Night" turns it on.
 */
public static String  _service_create() throws Exception{
String _earthtype = "";
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SunMoon.db",anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._funcs._getsettings(processBA,"Vall","PERMISSION_ACCESS_FINE_LOCATION")).equals("True")) { 
_permission_access_fine_location = anywheresoftware.b4a.keywords.Common.True;
 }else {
_permission_access_fine_location = anywheresoftware.b4a.keywords.Common.False;
 };
_earthface = mostCurrent._funcs._getsettings(processBA,"Vall","EarthFace");
_earthtype = mostCurrent._funcs._getsettings(processBA,"Vall","EarthType");
if ((_earthtype).equals("Black and White")) { 
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "SouthBW.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NorthBW.png";
 };
 }else {
if (((_earthtype).equals("Natural"))) { 
_darkmode = anywheresoftware.b4a.keywords.Common.False;
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "NaturalSouth2.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NaturalNorth2.png";
 };
 }else {
if (((_earthtype).equals("Natural Day and Night"))) { 
_darkmode = anywheresoftware.b4a.keywords.Common.True;
if ((_earthface).equals("South")) { 
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockSouth.png");
_earthimgname = "NaturalSouth2.png";
 }else {
_clockimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ClockNorth.png");
_earthimgname = "NaturalNorth2.png";
 };
 };
 };
 };
// An empty DaySaving setting means no shift; any other value must parse as a number, or the
// exception ends service creation.
if ((mostCurrent._funcs._getsettings(processBA,"Vall","DaySaving")).equals("")) { 
_dst = 0;
 }else {
_dst = Double.parseDouble(mostCurrent._funcs._getsettings(processBA,"Vall","DaySaving"));
 };
_earthimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_earthimgname);
_space = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Space4.jpg");
_fontsize = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_fontcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_lon = 35;
_lat = 35;
if (_permission_access_fine_location) { 
_lm.Initialize(processBA,"Location");
_lm.requestMobileLocation();
 };
_spacefont = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
// All fields share a baseline 75dip from the top; text is drawn _spacefont below each touch
// anchor.
_dayy = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_monthy = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_yeary = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_houry = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_minutey = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_pasty = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_virtualdatepast = anywheresoftware.b4a.keywords.Common.False;
_virtualdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// 3 seconds times 1000 gives the 3000 ms interval passed to StartTicking.
_realtime = _ticktime*1000;
_lwm.Initialize("lwm",anywheresoftware.b4a.keywords.Common.False,processBA);
_lwm.StartTicking((int) (_realtime));
_constalphamoon = 75;
_constalphasun = 75;
// Only the exact values "Fixed light" and "No light" change arc alpha in _lwm_tick.
_fixedalpha = mostCurrent._funcs._getsettings(processBA,"Vall","FixedAlpha");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Reads the android.graphics.Canvas held in the wrapper's "canvas" field by reflection and
 * installs a PaintFlagsDrawFilter that clears no flags and sets _aa, which Android applies to the
 * paint of each draw call on that canvas.
 */
public static String  _setantialias(anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas,int _aa) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _drawfilter = null;
Object _androidcanvas = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_canvas);
_androidcanvas = _r.GetField("canvas");
_drawfilter = _r.CreateObject2("android.graphics.PaintFlagsDrawFilter",new Object[]{0,_aa},new String[]{"java.lang.int","java.lang.int"});
_r.Target = _androidcanvas;
_r.RunMethod4("setDrawFilter",new Object[]{_drawfilter},new String[]{"android.graphics.DrawFilter"});
return "";
}
}
