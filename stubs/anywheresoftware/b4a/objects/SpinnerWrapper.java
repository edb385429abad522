// Stand-in for the runtime's spinner wrapper, with the members that actsetting calls.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> items() {
		if (getObject().getAdapter() == null) {
			ArrayAdapter<String> a = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item);
			a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getObject().setAdapter(a);
		}
		return (ArrayAdapter<String>) getObject().getAdapter();
	}

	public void Add(String item) {
		items().add(item);
	}

	/** The item's index, or -1. */
	public int IndexOf(String item) {
		return items().getPosition(item);
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return (String) getObject().getSelectedItem();
	}
}
