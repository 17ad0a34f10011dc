/*
 * Queues network requests on the shared ThreadPoolManager and delivers results to a DataCallback.
 * Each public method may show the progress dialog, wraps the callback in a BaseHandler, and
 * submits a BaseTask whose integer flag selects the ElementNetUtil call. On a pool thread,
 * BaseTask checks connectivity, runs the request, and sends a Message: what 1 with the ResultBean,
 * 2 for no network, 3 on an exception. BaseHandler runs on the Looper it was created on. It
 * dismisses the dialog and turns each message into processData or netConnectListener.onFailure.
 */
package com.lornera.elementlib.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.ProgressDialogListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;

/**
 * 加入對於連線網路的判斷
 * 加入執行緒池設計
 * 之後的執行緒都經過同一層來管理
 */
public class ServerDataManager {

	private final String TAG = ServerDataManager.class.getSimpleName();
	protected Context context;
	/**
	 * The default endpoint; each BaseTask copies it when created, and a caller-supplied hostUrl
	 * then overrides the copy.
	 */
	private String hostUrl;
	/**
	 * May be null; every show and dismiss call checks for null first.
	 */
	private final ProgressDialogListener progressDialogListener;
	private final NetConnectListener netConnectListener;
	/**
	 * A process-wide pool obtained as a singleton, so all managers share its threads.
	 */
	private final ThreadPoolManager threadPoolManager;
	
	
	public ServerDataManager(Context context, String hostUrl,ProgressDialogListener progressDialogListener, NetConnectListener netConnectListener) {
		this.context = context;
		this.hostUrl = hostUrl;
		this.progressDialogListener = progressDialogListener;
		this.netConnectListener = netConnectListener;
		threadPoolManager = ThreadPoolManager.getInstance();
	}
	
	
	
	// 取得資料
	public void getDataFromServer(RequestBean bean, DataCallback callBack, boolean inSilence) {
		// Passing null for hostUrl keeps the constructor's endpoint; the message is the class's
		// default progress text.
		getDataFromServer(null, bean, callBack, "\u7487\u98ce\u25e2\u934a\ufffd...", inSilence);
	}
	public void getDataFromServer(String hostUrl, RequestBean bean, DataCallback callBack, boolean inSilence) {
		getDataFromServer(hostUrl, bean, callBack, "\u7487\u98ce\u25e2\u934a\ufffd...", inSilence);
	}
	/**
	 * 取得資料POST：指定訊息
	 */
	public void getDataFromServer(RequestBean bean, DataCallback callBack, String msg, boolean inSilence) {
		getDataFromServer(null, bean, callBack, msg, inSilence);
	}
	/**
	 * 取得資料POST：指定URL
	 */
	public void getDataFromServer(String hostUrl, RequestBean bean, DataCallback callBack, String msg, boolean inSilence) {
		try {
			// The dialog is shown only when not silent; BaseHandler dismisses it under the same
			// inSilence condition.
			if (!inSilence && progressDialogListener != null) progressDialogListener.show(msg);
			// BaseHandler binds to the calling thread's Looper, so the caller needs one (normally
			// the main thread). Otherwise construction throws, the exception is only logged, and
			// no request is queued.
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 1 makes BaseTask.run call ElementNetUtil.getDataHttpPost.
			BaseTask taskThread = new BaseTask(context, bean, handler, 1);
			// Only a value that passes ElementUtil.isNotNull replaces the copied default endpoint.
			if (ElementUtil.isNotNull(hostUrl)) {
				taskThread.hostUrl = hostUrl;
			}
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	
	/**
	 * 取得資料POST：指定URL，傳送圖片
	 */
	public void getDataFromServerPostImage(String hostUrl, RequestBean bean, DataCallback callBack, String msg, boolean inSilence) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show(msg);
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 8 routes in BaseTask.run to ElementNetUtil.getDataSoapMagento, the same call
			// that flag 5 uses.
			BaseTask taskThread = new BaseTask(context, bean, handler, 8);
			if (ElementUtil.isNotNull(hostUrl)) {
				taskThread.hostUrl = hostUrl;
			}
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	

	/**
	 * 取得資料Put
	 */
	public void getDataFromServerHttpPut(RequestBean bean, DataCallback callBack, boolean inSilence) {
		getDataFromServerHttpPut(null, bean, callBack, inSilence);
	}
	
	
	/**
	 * 取得資料Put：指定URL
	 */
	public void getDataFromServerHttpPut(String hostUrl, RequestBean bean, DataCallback callBack, boolean inSilence) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show("\u7487\u98ce\u25e2\u934a\ufffd...");
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 6 selects ElementNetUtil.getDataHttpPut.
			BaseTask taskThread = new BaseTask(context, bean, handler, 6);
			if (ElementUtil.isNotNull(hostUrl)) {
				taskThread.hostUrl = hostUrl;
			}
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	/**
	 * 取得資料Delete
	 */
	public void getDataFromServerHttpDelete(RequestBean bean, DataCallback callBack, boolean inSilence) {
		getDataFromServerHttpDelete(null, bean, callBack, inSilence);
	}
	
	
	/**
	 * 取得資料Delete：指定URL
	 */
	public void getDataFromServerHttpDelete(String hostUrl, RequestBean bean, DataCallback callBack, boolean inSilence) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show("\u7487\u98ce\u25e2\u934a\ufffd...");
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 7 selects ElementNetUtil.getDataHttpDelete.
			BaseTask taskThread = new BaseTask(context, bean, handler, 7);
			if (ElementUtil.isNotNull(hostUrl)) {
				taskThread.hostUrl = hostUrl;
			}
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	
	/**
	 * 取得資料GET ： 預設
	 */
	public void getDataFromServerHttpGet(RequestBean bean, DataCallback callBack, boolean inSilence) {
		// Flag 2 selects ElementNetUtil.getDataHttpGet.
		getDataFromServerHttpGet(null, bean, callBack, "\u7487\u98ce\u25e2\u934a\ufffd...", inSilence, 2);
	}
	
	/**
	 * 取得資料GET ： 使用 getDataHttpGetUrl
	 * 
	 */
	 public void getDataFromServerHttpGetUrl(RequestBean bean, DataCallback callBack, boolean inSilence) { 
		// Flag 9 selects ElementNetUtil.getDataHttpGetUrl instead of getDataHttpGet.
		getDataFromServerHttpGet(null, bean, callBack, "\u7487\u98ce\u25e2\u934a\ufffd...", inSilence, 9); 
		 }
	 
	
	
	
	
	/**
	 * 取得資料GET ： 指定Url
	 */
	public void getDataFromServerHttpGet(String hostUrl, RequestBean bean, DataCallback callBack, boolean inSilence) {
		getDataFromServerHttpGet(hostUrl, bean, callBack, "\u7487\u98ce\u25e2\u934a\ufffd...", inSilence, 2);
	}
	/**
	 * 取得資料GET ： 指定訊息
	 */
	public void getDataFromServerHttpGet(RequestBean bean, DataCallback callBack, String msg, boolean inSilence) {
		getDataFromServerHttpGet(null, bean, callBack, msg, inSilence, 2);
	}
	/**
	 * 取得資料GET ： 指定 URL  +　指定訊息　＆　指定可處理的 HTTP Method
	 */
	
	
	public void getDataFromServerHttpGet(String hostUrl, RequestBean bean, DataCallback callBack, String msg, boolean inSilence, int ELEMENT_HTTP) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show(msg);
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			BaseTask taskThread = new BaseTask(context, bean, handler, ELEMENT_HTTP);
			if (ElementUtil.isNotNull(hostUrl)) {
				taskThread.hostUrl = hostUrl;
			}
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	

	
	//取得資料Soap
	public void getDataFromServerSoap(RequestBean bean, DataCallback callBack, boolean inSilence) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show("\u7487\u98ce\u25e2\u934a\ufffd...");
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 3 selects getDataSoap; the SOAP variants take no hostUrl argument, so they
			// always use the constructor's endpoint.
			BaseTask taskThread = new BaseTask(context, bean, handler, 3);
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	// 取得資料SoapDirect
	public void getDataFromServerSoapDirect(RequestBean bean, DataCallback callBack, boolean inSilence) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show("\u7487\u98ce\u25e2\u934a\ufffd...");
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 4 selects ElementNetUtil.getDataSoapDirect.
			BaseTask taskThread = new BaseTask(context, bean, handler, 4);
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	//取得資料SoapMagento
	public void getDataFromServerSoapMagento(RequestBean bean, DataCallback callBack, boolean inSilence) {
		try {
			if (!inSilence && progressDialogListener != null) progressDialogListener.show("\u7487\u98ce\u25e2\u934a\ufffd...");
			BaseHandler handler = new BaseHandler(context, callBack, bean, inSilence);
			// Flag 5 selects ElementNetUtil.getDataSoapMagento.
			BaseTask taskThread = new BaseTask(context, bean, handler, 5);
			threadPoolManager.addTask(taskThread);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	
	/**
	 * 上傳檔案POST：bean 的 RequestParamsMap 為表單欄位、RequestFileParamsMap 為檔案，送到 bean 的 URL。
	 * 可在背景執行緒呼叫：handler 在主執行緒建立，回呼在主執行緒執行。
	 */
	public void getDataFromServerOmsPostFilesUrl(final RequestBean bean, final DataCallback callBack) {
		// Posting to the main Looper binds BaseHandler to the main thread whatever the caller's
		// thread. The request is always silent, with no dialog, and flag 10 selects
		// getDataHttpPostFiles.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					BaseHandler handler = new BaseHandler(context, callBack, bean, true);
					threadPoolManager.addTask(new BaseTask(context, bean, handler, 10));
				} catch (Exception e) {
					LogTool.e(TAG, e);
				}
			}
		});
	}
	
	
	/**
	 * As an inner class it reads the outer progressDialogListener and netConnectListener.
	 */
	class BaseHandler extends Handler {
		private final Context context;
		private final DataCallback callBack;
		private final RequestBean bean;
		private final boolean inSilence;
		
		public BaseHandler(Context context, DataCallback callBack, RequestBean requestVo, boolean inSilence) {
			this.context = context;
			this.callBack = callBack;
			this.bean = requestVo;
			this.inSilence = inSilence;
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				// Dismissing before the switch closes the dialog for every message kind, including
				// no-network and exceptions.
				if (!inSilence && progressDialogListener != null) progressDialogListener.dismiss();
				switch (msg.what) {
				case 1:
					// A null result comes from ElementNetUtil returning null or from a flag no
					// case handles; it is reported as status -1.
					if (msg.obj == null) {
						callBack.processData(-1, null, null); 
					} else {
						callBack.processData(((ResultBean)msg.obj).getStatusCode(), ((ResultBean)msg.obj).getObject(),((ResultBean)msg.obj).getJson()); //回傳給回呼函式繼續處理
					}
					break;
				case 2:
					// In this case the DataCallback is not called, so with no NetConnectListener
					// the caller gets no notification.
					if (netConnectListener!=null) { //無網路
						netConnectListener.onFailure();
					}
					break;
				// Reached by what 3 from BaseTask's exception path; it reports -1 with a fixed
				// error text.
				default:
					callBack.processData(-1, null, "\u7f03\u6220\u7cb6\u5bee\u509a\u7236"); //回傳錯誤訊息給回呼函式繼續處理
					break;
				}
			} catch (Exception e) {
				LogTool.e(TAG, e);
				// Also catches exceptions thrown by the callback itself and reports them to it
				// again; a second throw from the callback propagates.
				callBack.processData(-1, null, e.getLocalizedMessage()); //回傳錯誤訊息給回呼函式繼續處理
			}
		}
	}
	
	class BaseTask implements Runnable {
		private final Context context;
		private final RequestBean bean;
		private final Handler handler;
		private final int flag;
		/**
		 * Initialised from the outer field when the task is created; the public methods may
		 * overwrite it before queueing.
		 */
		private String hostUrl = ServerDataManager.this.hostUrl;
		
		public BaseTask(Context context, RequestBean vo, Handler handler, int flag) {
			this.context = context;
			this.bean = vo;
			this.handler = handler;
			this.flag = flag;
		}

		@Override
		public void run() {
			ResultBean resultBean = null;
			try {
				Message msg = new Message();
				// Without a network no request is made, and only what 2 is sent.
				if (ElementNetUtil.hasNetwork(context)) {
					switch (flag) {
					case 1:
						resultBean = ElementNetUtil.getDataHttpPost(bean, hostUrl);
						break;
					case 8:
						resultBean = ElementNetUtil.getDataSoapMagento(bean, hostUrl);
						break;
					case 6:
						resultBean = ElementNetUtil.getDataHttpPut(bean, hostUrl);
						break;
					case 7:
						resultBean = ElementNetUtil.getDataHttpDelete(bean, hostUrl);
						break;
					case 2:
						resultBean = ElementNetUtil.getDataHttpGet(bean, hostUrl);
						break;
					case 9:
						resultBean = ElementNetUtil.getDataHttpGetUrl(bean, hostUrl);
						break;
					case 3:
						resultBean = ElementNetUtil.getDataSoap(bean, hostUrl);
						break;
					case 4:
						resultBean = ElementNetUtil.getDataSoapDirect(bean, hostUrl);
						break;
					case 5:
						resultBean = ElementNetUtil.getDataSoapMagento(bean, hostUrl);
						break;
					case 10:
						resultBean = ElementNetUtil.getDataHttpPostFiles(bean, hostUrl);
						break;
					}
					// what 1 is sent even when resultBean is null; BaseHandler handles the null
					// case.
					msg.what = 1;  //有網路
					msg.obj = resultBean;
					handler.sendMessage(msg);
				} else {
					msg.what = 2;  //無網路
					msg.obj = resultBean;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				// The exception message carries no obj, so the handler's default branch reports
				// the error.
				Message msg = new Message();
				msg.what = 3;  //網路例外
				handler.sendMessage(msg);
				LogTool.e(TAG, e);
			}
		}
		
	}
}
