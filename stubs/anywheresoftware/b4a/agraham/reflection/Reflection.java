// Stand-in for a reflection helper library, written from its callers: reads fields, creates objects
// and runs methods by name, with parameter types given as class names.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;

public class Reflection {
	public Object Target;

	public Reflection() {
	}

	/** The named field of Target, looked for in its class and superclasses. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// try the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getConstructor(classes(types)).newInstance(args);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(method, classes(types)).invoke(Target, args);
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] r = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			String t = types[i].startsWith("java.lang.") ? types[i].substring(10) : types[i];
			switch (t) {
				case "int": r[i] = int.class; break;
				case "float": r[i] = float.class; break;
				case "boolean": r[i] = boolean.class; break;
				case "long": r[i] = long.class; break;
				case "double": r[i] = double.class; break;
				case "short": r[i] = short.class; break;
				case "byte": r[i] = byte.class; break;
				case "char": r[i] = char.class; break;
				default: r[i] = Class.forName(types[i]);
			}
		}
		return r;
	}
}
