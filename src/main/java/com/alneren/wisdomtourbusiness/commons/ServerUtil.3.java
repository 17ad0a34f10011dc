package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.os.Handler;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassedByEuidParserBean;
import com.alneren.wisdomtourbusiness.domains.DianZanParserBean;
import com.alneren.wisdomtourbusiness.domains.LostAndFoundParser;
import com.alneren.wisdomtourbusiness.domains.LostFoundDetailParser;
import com.alneren.wisdomtourbusiness.domains.LostInfoDetailParser;
import com.alneren.wisdomtourbusiness.domains.LostThingsParser;
import com.alneren.wisdomtourbusiness.domains.MySheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.SheTuanArticleParserBean;
import com.alneren.wisdomtourbusiness.domains.SheTuanDetailParser;
import com.alneren.wisdomtourbusiness.domains.SheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.ZanNumsParserBean;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import org.json.JSONObject;

/**
 * Static entry points for the app's server requests. Each one fills a RequestBean with a parameter
 * map, a handler path and a parse class, then hands it to a ServerDataManager bound to one host
 * string resource. Results and network failures both reach the caller through
 * DataCallback.processData.
 */
public class ServerUtil {

    /**
     * 一卡通挂失
     * @param context
     * @param card 学号
     * @param databack
     */
    public static void GetLoseOneCard(final Context context,
                                      String card,
                                      final DataCallback<String> databack) {
        // If anything in this block throws, the exception is only logged and databack is never
        // called, so the caller gets no reply at all. Every request method below follows this
        // pattern.
        try {
            RequestBean requestBean = new RequestBean();
            // LinkedHashMap keeps insertion order, so the parameters come out of the map in the
            // order they are put.
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "lost");
            requestDataMap.put("card", card);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("CardAsyncHandler.ashx");

            // The host is read from R.string.host_onecardlose_url. It is used only by this method;
            // the other requests use other host resources.
            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_onecardlose_url), null, new NetConnectListener(context) {
                // The caller gets code 0, no data and the "网络不可用" message first, and only then
                // does the base listener's own handling run.
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                // This override only delegates. databack goes to the request call below, and this
                // method never calls it.
                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     *跳蚤市场发布信息
     * @param databack
     */
    public static void PostSchoolFactoryProduct(final Context context,
                                                String Fmi_Title,
                                                String Fmi_Content,
                                                String Fmi_Type,
                                                String Fmi_OriginalCost,
                                                String Fmi_price,
                                                String Fmi_Tel,
                                                String Fmi_QQ,
                                                String Fmi_WeChart,
                                                String Fmi_image,
                                                String Fmi_Creater,
                                                String Fmi_CreaterName,
                                                final DataCallback<BaseParserBean> databack) {

        // Posts a flea-market item. The key names must keep their exact spelling and case, since
        // they are sent exactly as written.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "FleaMarketAdd");
            requestDataMap.put("Fmi_Title", Fmi_Title);
            requestDataMap.put("Fmi_Content", Fmi_Content);
            requestDataMap.put("Fmi_Type", Fmi_Type);
            requestDataMap.put("Fmi_OriginalCost", Fmi_OriginalCost);
            requestDataMap.put("Fmi_price", Fmi_price);
            requestDataMap.put("Fmi_Tel", Fmi_Tel);
            // QQ, WeChat and image are optional. Each key is added only when Utility.isNotNull
            // accepts the value; otherwise the key is left out of the request.
            if(Utility.isNotNull(Fmi_QQ)){
                requestDataMap.put("Fmi_QQ", Fmi_QQ);
            }
            if(Utility.isNotNull(Fmi_WeChart)){
                requestDataMap.put("Fmi_WeChart", Fmi_WeChart);
            }
            if(Utility.isNotNull(Fmi_image)){
                requestDataMap.put("Fmi_image", Fmi_image);
            }
            // Creator fields are put without any check, so a null argument still becomes a null
            // value in the map.
            requestDataMap.put("Fmi_Creater", Fmi_Creater);
            requestDataMap.put("Fmi_CreaterName", Fmi_CreaterName);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Uploads the given files on a worker thread and reports the result on the caller's thread.
     * @param context
     * @param fileType
     * @param files
     * @param databack
     */
    public static void PostImgeUpload(final Context context, String fileType, final String[] files, final DataCallback<BaseParserBean> databack) {
    	// new Handler() binds to the Looper of the calling thread. This method must therefore be
    	// called from a thread that has one, such as the main thread; otherwise the constructor
    	// throws before any work is queued.
    	final Handler handler = new Handler();
    	// fileType is not final, so it is copied into a final local that the anonymous Runnable
    	// can capture.
    	final String str_fileType = fileType;
    	// The upload runs on a ThreadPoolManager worker, never on the caller's thread. Every
    	// processData call below is posted through handler, so databack only ever runs on the
    	// caller's thread.
    	ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
            	 try {
                     // The upload happens here on the worker thread. Any Exception it throws goes
                     // to the outer catch below.
                     final byte[] result = getHttpUploadResponse(str_fileType, files);
                     
                     // Decoding and JSON parsing also happen on the caller's thread, inside this
                     // posted Runnable.
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             try {
                                 // A null result also fails here, because new String(null,
                                 // "utf-8") throws a NullPointerException. That case then reports
                                 // through the general catch.
                                 JSONObject jsonObject = new JSONObject(
                                         new String(result, "utf-8"));
                                 BaseParserBean Bean = new BaseParserBean();
                                 Bean.parseJson(null, jsonObject, Bean);
                                 databack.processData(BaseConstants.Request_Fixed_Code_Success, Bean, null);
                             } catch (UnsupportedEncodingException e) {
                                 // This branch runs only when the "utf-8" charset name is
                                 // rejected, and it gets its own MobileNotSupported code. It must
                                 // stay before the Exception catch, because a subclass catch
                                 // placed after its superclass does not compile.
                                 Utility.printLog(e);
                                 databack.processData(BaseConstants.Request_Fixed_Code_MobileNotSupported, null, null);
                             } catch (Exception e) {
                                 // Any other decode or parse failure, including malformed JSON,
                                 // reports Fail with the fixed "图片过大，服务器异常请稍后重试" message, whatever
                                 // the real cause.
                                 e.printStackTrace();
                                 databack.processData(BaseConstants.Request_Fixed_Code_Fail,
                                         null, "图片过大，服务器异常请稍后重试");
                             }
                         }
                     });
                 } catch (Exception e) {
                     // The upload failed before any response was parsed. The generic fail code and
                     // message are posted back.
                     e.printStackTrace();
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             databack.processData(BaseConstants.Request_Fixed_Code_Fail,
                                     null, BaseConstants.Request_Fixed_Message_Fail);
                         }
                     });
                 } catch (OutOfMemoryError e) {
                      // OutOfMemoryError is an Error, not an Exception, so the catch above does
                      // not take it. Without this catch it would leave run() and databack would
                      // never be called.
                      e.printStackTrace();
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             databack.processData(BaseConstants.Request_Fixed_Code_Fail,
                                     null, BaseConstants.Request_Fixed_Message_Fail);
                         }
                     });
                 }
            }
        });
    }

    /**
     * 故障报修
     * @param context
     * @param Data
     * @param databack
     */
    public static void postBreakReport(final Context context,
                                               String Data,
                                               final DataCallback<BaseParserBean> databack) {

        // Submits a fault report. The whole report travels as the single "Data" string, which the
        // caller must build beforehand.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "addTroubleReport");
            requestDataMap.put("Data", Data);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("TroubleReportCardHandler.ashx");
            requestBean.setParseClass(BaseParserBean.class);

            // This request uses the host_onecard_url host, which differs from the lost-card
            // request's host.
            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_onecard_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }


    /**
     * 失物招领
     * @param context
     * @param databack
     */
    public static void getLostFoundList(final Context context,
                                        String keyword,
                                        int pageindex,
                                        int pagesize,
                                        String personal,
                                        final DataCallback<LostAndFoundParser> databack) {
        // Lost-property list. keyword and personal are optional filters, while the page numbers
        // are always sent.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "LostPropertyList");
            if(Utility.isNotNull(keyword)){
                requestDataMap.put("keyword", keyword);
            }
            // The int arguments are autoboxed to Integer values in the Object map, for example
            // pageindex 1 and pagesize 20 become Integer 1 and Integer 20.
            requestDataMap.put("pageindex", pageindex);
            requestDataMap.put("pagesize", pagesize);
            if(Utility.isNotNull(personal)){
                requestDataMap.put("personal", personal);
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // The same handler path serves four requests in this class, and only the doType value
            // distinguishes them.
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostAndFoundParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 失物招领详情
     * @param context
     * @param id
     * @param databack
     */
    public static void getLostFoundDetail(final Context context,
                                        String id,
                                        final DataCallback<LostFoundDetailParser> databack) {
        // Lost-property detail. id is put without a check, so a null id is sent as a null map
        // value.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // This doType must pair with LostFoundDetailParser. The found-item list, lost-item
            // list and lost-item detail share this handler under other doType values.
            requestDataMap.put("doType", "LostPropertyDetail");
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostFoundDetailParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 寻物启事详情
     * @param context
     * @param id
     * @param databack
     */
    public static void getLostInfoDetail(final Context context,
                                          String id,
                                          final DataCallback<LostInfoDetailParser> databack) {
        // Lost-item notice detail. Same handler and parameter shape as getLostFoundDetail, but a
        // different doType and parse class.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "LostThingDetail");
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostInfoDetailParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 寻物启事
     * @param context
     * @param databack
     */
    public static void getLostInfoList(final Context context,
                                           String keyword,
                                           int pageindex,
                                           int pagesize,
                                           String personal,
                                           final DataCallback<LostThingsParser> databack) {
        // Lost-item notice list. Same optional keyword and personal handling and paging as
        // getLostFoundList; only the doType and parse class differ.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "LostThingList");
            if(Utility.isNotNull(keyword)){
                requestDataMap.put("keyword", keyword);
            }
            requestDataMap.put("pageindex", pageindex);
            requestDataMap.put("pagesize", pagesize);
            if(Utility.isNotNull(personal)){
                requestDataMap.put("personal", personal);
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostThingsParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 社团列表
     * @param context
     * @param databack
     */
    public static void getSheTuanInfoList(final Context context,
                                          int page,
                                          final DataCallback<SheTuanParserBean> databack) {
        // Club list page. There is no doType; the handler path alone selects the operation.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("page", page);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            // This request alone sets http type 9, while every other request here uses 2. Copying
            // this method as a template carries that value along.
            requestBean.setHttpType(9);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("st_list.php");
            requestBean.setParseClass(SheTuanParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 我的关注社团
     * @param context
     * @param uid
     * @param databack
     */
    public static void getMySheTuanList(final Context context,
                                                String uid,
                                                final DataCallback<MySheTuanParserBean> databack) {
        // Clubs the user follows. uid is always put, even when null.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("my_gz.php");
            requestBean.setParseClass(MySheTuanParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 社团详情
     * @param context
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoDetail(final Context context,
                                       String cid,String uid,
                                       final DataCallback<SheTuanDetailParser> databack) {
        // Club detail. cid is always sent, while uid is added only when Utility.isNotNull accepts
        // it, so the request also works without a user.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("cid", cid);
            // When uid is left out, the request carries cid alone.
            if(Utility.isNotNull(uid)) {
                requestDataMap.put("uid", uid);
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("st_show.php");
            requestBean.setParseClass(SheTuanDetailParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 动态点赞  取消点赞
     * @param context
     * @param databack
     */
    public static void PickZanArticle(final Context context,
                                            String id,
                                            final DataCallback<DianZanParserBean> databack) {
        // The like toggle sends only the article id. The request holds no flag saying like or
        // unlike, so the direction is not chosen here.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("digg.php");
            requestBean.setParseClass(DianZanParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_dianzan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 获取点赞数量
     * @param context
     * @param databack
     */
    public static void getZanNums(final Context context,
                                          String id,
                                          final DataCallback<ZanNumsParserBean> databack) {
        // Reads the like count for one article id from the same host as PickZanArticle.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("showdig.php");
            requestBean.setParseClass(ZanNumsParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_dianzan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }


    /**
     * 社团动态列表
     * @param context
     * @param databack
     */
    public static void getSheTuanInfoArticleList(final Context context,
                                                 String category,
                                                 int page,
                                          final DataCallback<SheTuanArticleParserBean> databack) {
        // Club article list. category and page are both always put, so a null category is sent as
        // a null map value.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("category", category);
            requestDataMap.put("page", page);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("art_list.php");
            requestBean.setParseClass(SheTuanArticleParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 社团是否已关注
     * @param context
     * @param uid
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoIsOrNotGz(final Context context,
                                          String uid,String cid,
                                          final DataCallback<BaseParserBean> databack) {
        // Follow-state check. This method and the add and remove calls below send the same uid and
        // cid pair; only the handler path differs.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestDataMap.put("cid", cid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("is_gz.php");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 执行添加关注
     * @param context
     * @param uid
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoAddGz(final Context context,
                                               String uid,String cid,
                                               final DataCallback<BaseParserBean> databack) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestDataMap.put("cid", cid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // Same parameters as the check above; only the path gz_add.php makes this a follow
            // request.
            requestBean.setRequestUrl("gz_add.php");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 取消关注
     * @param context
     * @param uid
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoDelGz(final Context context,
                                           String uid,String cid,
                                           final DataCallback<BaseParserBean> databack) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestDataMap.put("cid", cid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // Same parameters again; only the path gz_del.php makes this an unfollow request.
            requestBean.setRequestUrl("gz_del.php");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }
    /**
     * 通过学号获取班级信息
     *
     * @param context
     * @param str_Euid 学号
     * @param databack
     */
    public static void getClassesInfoByEuid(final Context context,
                                            String str_Euid,
                                            final DataCallback<ClassedByEuidParserBean> databack) {
        // Class info for a student number. This request goes to the host_ykt_czlsgz_com_url host.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // The key here is spelled "dotype", not "doType". Parameter names are sent as written,
            // so changing the case changes the request.
            requestDataMap.put("dotype", "GetClssInfoByEuid");
            requestDataMap.put("str_Euid", str_Euid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("getbaseinfo.ashx");
            requestBean.setParseClass(ClassedByEuidParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_ykt_czlsgz_com_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 提交学生信息
     *
     * @param context
     * @param addinfo   学生信息
     * @param databack
     */
    public static void submitStudentsInfo(final Context context,
                                          String addinfo,
                                          final DataCallback<BaseParserBean> databack) {
        // Roll-call submission. All student data travels in the single "addinfo" string, which the
        // caller must build beforehand.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // This shares the host_czlapp_url host with the flea-market and lost-property
            // requests, but goes to its own handler.
            requestDataMap.put("doType", "RollCallAdd");
            requestDataMap.put("addinfo", addinfo);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("RollCallHandler.ashx");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

}
