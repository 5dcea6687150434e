// Stand-in for the host receipt platform's class of this name: only the members that the plug-in and the start call.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
