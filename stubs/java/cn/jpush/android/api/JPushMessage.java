// Stand-in for the JPush SDK 3.1.x (cn.jpush.android), which no registry serves: the result of a
// tag or alias operation. The stand-in has no push server, so none is ever delivered.
package cn.jpush.android.api;

public class JPushMessage {
}
