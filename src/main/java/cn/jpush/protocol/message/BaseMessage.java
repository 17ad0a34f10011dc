/*
 * Base of the outgoing request messages. create maps a numeric type code to a subclass and fills
 * it from JSON text with Gson. toCommand then has that subclass build its Packet and pairs it with
 * requestId in a Command. Gson reads only fields marked @Expose, so a new subclass field without
 * that annotation stays at its default.
 */
package cn.jpush.protocol.message;

import cn.jpush.protocol.core.command.Command;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public abstract class BaseMessage {

	// request id
	@Expose
	protected long requestId = 0;

	@Expose
	protected long timestamp = 0;

	private static final String TEXT = decode("");

	protected static Gson loader = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	abstract Packet buildMessage(long timestamp, String content);

	/**
	 * The appId argument is the JSON text that is parsed, not an id. Codes 13 to 17, 20 to 22 and
	 * any other unlisted code are printed and yield null, so callers must check the result.
	 */
	public static BaseMessage create(String appId, int type) {

		Class<? extends BaseMessage> cls;

		switch (type) {
		case 1:
			cls = RegisterMessage.class;
			break;
		case 2:
			cls = UnregisterMessage.class;
			break;
		case 3:
			cls = SetAliasMessage.class;
			break;
		case 4:
			cls = AliasMessage.class;
			break;
		case 5:
			cls = UpdateMessage.class;
			break;
		case 6:
			cls = CancelMessage.class;
			break;
		case 7:
			cls = Type7Message.class;
			break;
		case 8:
			cls = TagMessage.class;
			break;
		case 9:
			cls = QueryMessage.class;
			break;
		case 10:
			cls = SizedIdListMessage.class;
			break;
		case 11:
			cls = SizedListMessage.class;
			break;
		case 12:
			cls = Type12Message.class;
			break;
		case 18:
			cls = TagIdListMessage.class;
			break;
		case 19:
			cls = IdListMessage.class;
			break;
		case 23:
			cls = TagOnlyMessage.class;
			break;
		default:
			System.out.println(new StringBuilder(TEXT).append(type));
			return null;
		}

		return (BaseMessage) loader.fromJson(appId, cls);
	}

	/**
	 * The appId argument becomes the Packet's content, and the stored timestamp becomes the head
	 * timestamp.
	 */
	public final Command toCommand(String appId) {
		return new Command(requestId, buildMessage(timestamp, appId));
	}

	// XOR with a repeating five-value key
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 89;
				break;
			case 1:
				key = 59;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 10;
				break;
			default:
				key = 46;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(cs).intern();
	}
}
