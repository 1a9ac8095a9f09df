package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Test stand-in for the WebView APK's support-library glue, which androidx.webkit looks up by this name in
 * WebView's class loader. Robolectric's WebView has none, so on SDK 33+ androidx.webkit reports
 * ALGORITHMIC_DARKENING as supported (framework side) yet throws when it is set. A device's WebView (105+) answers
 * it; this glue answers that one feature and keeps each WebSettings' value.
 */
public final class SupportLibReflectionUtil {
    public static final Map<Object, Boolean> algorithmicDarkening = Collections.synchronizedMap(new WeakHashMap<>());

    private SupportLibReflectionUtil() {}

    /** Points Robolectric's WebView factory at this class loader, where androidx.webkit finds this glue. */
    public static void install() throws Exception {
        Class<?> providerClass = Class.forName("android.webkit.WebViewFactoryProvider");
        Class<?> shadow = Class.forName("org.robolectric.shadows.ShadowWebView");
        java.lang.reflect.Method getFactory = shadow.getDeclaredMethod("getFactory");
        getFactory.setAccessible(true);
        Object original = getFactory.invoke(null);
        if (java.lang.reflect.Proxy.isProxyClass(original.getClass())
                && java.lang.reflect.Proxy.getInvocationHandler(original) instanceof Factory) return;
        java.lang.reflect.Field field = shadow.getDeclaredField("webViewFactoryProvider");
        field.setAccessible(true);
        field.set(null, java.lang.reflect.Proxy.newProxyInstance(providerClass.getClassLoader(),
                new Class<?>[] {providerClass}, new Factory(original)));
    }

    private static final class Factory implements InvocationHandler {
        private final Object original;
        Factory(Object original) { this.original = original; }
        @Override public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getWebViewClassLoader")) return SupportLibReflectionUtil.class.getClassLoader();
            return method.invoke(original, args);
        }
    }

    public static InvocationHandler createWebViewProviderFactory() {
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSupportedFeatures": return new String[] {"ALGORITHMIC_DARKENING"};
                case "getWebkitToCompatConverter": return converter();
                default: return null;
            }
        };
    }

    private static InvocationHandler converter() {
        return (proxy, method, args) -> {
            if (!method.getName().equals("convertSettings")) return null;
            Object settings = args[0];
            return (InvocationHandler) (p, m, a) -> {
                if (m.getName().equals("setAlgorithmicDarkeningAllowed")) algorithmicDarkening.put(settings, (Boolean) a[0]);
                if (m.getName().equals("isAlgorithmicDarkeningAllowed")) return Boolean.TRUE.equals(algorithmicDarkening.get(settings));
                return null;
            };
        };
    }

}
