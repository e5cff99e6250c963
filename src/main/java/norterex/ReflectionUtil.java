package norterex;

import java.lang.reflect.Method;

final class ReflectionUtil {
	private ReflectionUtil() {
	}

	/**
	 * Calls the public method of that name whose parameter types are the arguments' classes; null
	 * args means none. Returns null if there is no such method or the call fails.
	 */
	static Object invokeMethod(Object target, String name, Object[] args) {
		Class[] types = new Class[args == null ? 0 : args.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = args[i].getClass();
		}
		try {
			Method method = target.getClass().getMethod(name, types);
			return method.invoke(target, args);
		} catch (Exception e) {
			return null;
		}
	}
}
