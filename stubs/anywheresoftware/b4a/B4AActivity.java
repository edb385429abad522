// Stand-in for the runtime's activity interface, written from its one implementer, main.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
