package michael.sunmoon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class funcs
{
	private static funcs mostCurrent = new funcs();
  
  //sql's:
	public static SQL _sql1=null;
	//main global scope:
	public Common __c=null;
	public main _main = null;
	public wallpaperservice _wallpaperservice = null;
	public actsetting _actsetting = null;

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	//Get setting by name, _response is the column to read:
	public static String _getsettings(BA ba, String _response, String _name) throws Exception{
		SQL.CursorWrapper _csr = null;
		String _value = "";
		_csr = new SQL.CursorWrapper();
		//opening the settings database
		_sql1.Initialize(File.getDirInternal(),"SunMoon.db",true);
		_csr.setObject(_sql1.ExecQuery2(("Select " + _response)+" FROM Settings where Name=?", new String[]{_name}));
		// With no matching rows _lastrow is -1, the loop is skipped and "" is returned. With
		// several rows the last one wins.
		int _lastrow = _csr.getRowCount() - 1;
		 for (int _row = 0; _row <= _lastrow; _row++)
        {
			_csr.setPosition(_row);
			_value = _csr.GetString(_response);
			}
        ;
		_csr.Close();
		return _value;
	}
	

	//sql Initialize and functions:
	public static String _process_globals() throws Exception{
		_sql1 = new SQL();
		return "";
	}
	//Add and edit setting by name:
    public static String _savesettings(BA ba, String _name,String _value) throws Exception{
        // Both save and read initialize against the same database file, and _sql1 must already
        // exist from _process_globals.
        _sql1.Initialize(File.getDirInternal(),"SunMoon.db",true);
        _sql1.BeginTransaction();
        try {
            // Delete then insert in one transaction keeps at most one row per Name, so saving
            // overwrites.
            _sql1.ExecNonQuery2("delete from Settings where Name=?", Common.ArrayToList(new Object[]{_name}));
            _sql1.ExecNonQuery2((("insert into Settings(Name,Vall) VALUES(?,?) ")), Common.ArrayToList(new Object[]{_name,_value}));
            _sql1.TransactionSuccessful();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), BA.ObjectToCharSequence(""), ba);
        };
        // Runs even after the catch. Without TransactionSuccessful, the delete is rolled back too.
        _sql1.EndTransaction();
        return "";
    }
}
