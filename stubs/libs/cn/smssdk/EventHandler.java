/*
 * Stand-in for the SMS verification service's EventHandler, written from the app's only caller,
 * GetLoseFragment: told, on the service's thread, how each request (event) ended (result) with its data.
 */
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
