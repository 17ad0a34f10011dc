/*
 * Maps eight numbered record kinds onto content-provider tables and converts them between domain
 * beans and rows through the application's ContentResolver. Each public operation switches on the
 * same type code to choose a table URI. Writes turn a bean into ContentValues with a builder for
 * that kind. Reads walk the returned Cursor and rebuild beans in getFromCursor, whose column names
 * mirror the builders. One shared instance holds the application context that every instance
 * method resolves through. Failures are logged and swallowed: add and update return nothing,
 * delete returns false, and the queries return whatever list was built so far.
 */
package com.alneren.wisdomtourbusiness.controls.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.lornera.elementlib.common.LogTool;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.AccountLoginBean;
import com.alneren.wisdomtourbusiness.domains.KQBean;
import com.alneren.wisdomtourbusiness.domains.KQ_StatusBean;
import com.alneren.wisdomtourbusiness.domains.KaoqinClassesParserBean;
import com.alneren.wisdomtourbusiness.domains.KaoqinClassesStudentsBean;
import com.alneren.wisdomtourbusiness.domains.MsgBean;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;
import com.alneren.wisdomtourbusiness.domains.StudentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>文件描述: 关联数据库的管理类
 * <p>内容摘要: 只提供操作数据库的能力，具体调用方法，需要自己先后定义开放的API方法
 * <p>类型说明: 1 消息, 2 好友, 3 登录账号, 4 考勤课程, 5 考勤学生, 6 班级学生, 7 考勤, 8 考勤状态
 */
public class AssociateDBManager {
	
    private static final String TAG = AssociateDBManager.class.getSimpleName();

	/**
	 * Static application context set by the latest construction; getIntance compares its class
	 * name with the caller's, and every operation reaches the ContentResolver through it.
	 */
	private static Context context; //上下文
	/**
	 * Shared instance handed out by getIntance; it is replaced whenever that method decides the
	 * caller's context differs.
	 */
	private static AssociateDBManager instance = null; //静态实例
    
    /**
     * 默认的构造器
     * 
     */
    private AssociateDBManager(Context mContext) {
        // Stores the application-wide context rather than the one passed in, so the static field
        // does not hold on to the calling Activity or Service.
        context = mContext.getApplicationContext();
    }

    /**
     * 获得实例，上下文的类型改变时重新创建实例
     * 
     */
    public synchronized static AssociateDBManager getIntance(Context mContext) {
        // Builds a new instance when none exists or when the simple class names differ. The stored
        // context is always the application context, so a caller passing an Activity compares the
        // application class name with the Activity's, and these typically differ; the constructor
        // then stores the same application context again. The method is synchronized on the class,
        // so two threads cannot build instances at the same moment.
        if (instance == null || context == null || !context.getClass().getSimpleName().equals(mContext.getClass().getSimpleName())) {
            instance = new AssociateDBManager(mContext);
        }
        return instance;
    }
    
    /**
     * 通用添加, 可添加的类型为 1 到 8
     * 
     */
    public <T> void add(T info, int type) {
		// Any failure, including a ClassCastException when info does not match type, is logged and
		// dropped, so the caller gets no sign that the row was not written.
		try {
			ContentValues contentValue = null;
			Uri uri = null;
			// Each case casts info to the bean for that code, converts it with the matching
			// builder and picks that kind's table URI. For example, type 7 with a KQBean writes
			// t_id, classname, classcode, classtime, section, sectionid and status into the KqTB
			// table.
			switch (type) {
			case 1:
				MsgBean mMsgBean = (MsgBean) info;
				contentValue = getMsgBeanContentValues(mMsgBean);
				uri = AssociateDB.MsgBeanTB.CONTENT_URI;
				break;

			case 2:
				RcUserInfo mRcUserInfo = (RcUserInfo) info;
				contentValue = getFriendsInfoBeanContentValues(mRcUserInfo);
				uri = AssociateDB.FriendsInfoBeanTB.CONTENT_URI;
				break;
          case 3:
                AccountLoginBean mAccountLoginBean = (AccountLoginBean) info;
                contentValue = getAccountLoginBeanContentValues(mAccountLoginBean);
                uri = AssociateDB.UserLoginTB.CONTENT_URI;
                break;
          case 4:
        	    KaoqinClassesParserBean mKaoQinBean = (KaoqinClassesParserBean) info;
            	contentValue = getKaoqinClassesContentValues(mKaoQinBean);
                uri = AssociateDB.KaoqinTB.CONTENT_URI;
          	break;
          case 5:
  	        KaoqinClassesStudentsBean mKaoqinClassesStudentsBean = (KaoqinClassesStudentsBean) info;
              contentValue = getKaoqinClassesStudentsBeanContentValues(mKaoqinClassesStudentsBean);
  	        uri = AssociateDB.Kaoqin_studentsTB.CONTENT_URI;
  		    break;
          case 6:
    	        StudentBean mStudentBean = (StudentBean) info;
           	contentValue = getStudent(mStudentBean);
    	        uri = AssociateDB.StudentTB.CONTENT_URI;
    		    break;
          case 7:
  	        KQBean mKQBean= (KQBean) info;
          	contentValue = getKQBean(mKQBean);
  	        uri = AssociateDB.KqTB.CONTENT_URI;
  		    break;
          case 8:
      	   KQ_StatusBean mKQ_StatusBean= (KQ_StatusBean) info;
           contentValue = getKQStatusBean(mKQ_StatusBean);
       	   uri = AssociateDB.Kq_statusTB.CONTENT_URI;
       	   break;
			}
            // The insert runs once per call, after the switch has chosen both the table and the
            // row values; the URI returned for the new row is not kept.
            context.getContentResolver().insert(uri, contentValue);
		} catch (Exception e) {
            LogTool.e(TAG, e);
        }
	}

	/**
	 * 按条件值删除, 可删除的类型为 4 到 8
	 * 
	 */
    public boolean delete(String[] value, int type) {
        // The value array is positional. Type 4 needs at least three entries, ordered classtime,
        // classname, section, while types 5 to 8 read only value[0]. A shorter array throws
        // ArrayIndexOutOfBoundsException, which is logged and makes the method return false.
        try {
	        switch (type) {
		        case 4:
		            // The argument order here is classtime, classname, section, unlike the
		            // bean-based delete for type 4, which binds classname, section, classtime from
		            // the bean's getters.
		            String whereKaoQin = "classtime= ? and classname=? and section=?";
		            Uri uriKaoQin = AssociateDB.KaoqinTB.CONTENT_URI;
		            int counta_KaoQin = context.getContentResolver().delete(uriKaoQin, whereKaoQin, new String[] { value[0], value[1], value[2] });
		            Log.i(TAG, "AssociateDBManager counta_KaoQin Delete success count----->> " + counta_KaoQin);
		            break;
		        case 5:
		            // Types 5 and 6 both match on student_class alone, so one class name removes
		            // every student row of that class in the chosen table.
		            String whereStudents = "student_class= ?";
		            Uri uriKaoQinStudents = AssociateDB.Kaoqin_studentsTB.CONTENT_URI;
		            int counta_KaoQin_Students = context.getContentResolver().delete(uriKaoQinStudents, whereStudents, new String[] { value[0] });
		            Log.i(TAG, "AssociateDBManager counta_KaoQin_Studentscounta_KaoQin_Students Delete success count----->> " + counta_KaoQin_Students);
		            break;
		        case 6:
		            String whereStudent = "student_class= ? ";
		            Uri uriStudent = AssociateDB.StudentTB.CONTENT_URI;
		            int student = context.getContentResolver().delete(uriStudent, whereStudent, new String[] { value[0] });
		            Log.i(TAG, "AssociateDBManager counta_KaoQin Delete success count----->> " + student);
		            break;
		        case 7:
		            // Types 7 and 8 delete by t_id, so one value clears every row carrying that id
		            // in the chosen table.
		            String whereKq = "t_id= ? ";
		            Uri uriKq = AssociateDB.KqTB.CONTENT_URI;
		            int kq = context.getContentResolver().delete(uriKq, whereKq, new String[] { value[0] });
		            Log.i(TAG, "AssociateDBManager counta_KaoQin Delete success count----->> " + kq);
		            break;
		        case 8:
		            String whereKqStatus = "t_id= ? ";
		            Uri uriKqStatus = AssociateDB.Kq_statusTB.CONTENT_URI;
		            int kq_status = context.getContentResolver().delete(uriKqStatus, whereKqStatus, new String[] { value[0] });
		            Log.i(TAG, "AssociateDBManager counta_KaoQin Delete success count----->> " + kq_status);
		            break;
	        }
	        // Returns true whenever no exception was thrown, including when zero rows matched or
	        // when type is not 4 to 8; the row counts are only logged.
	        return true;
        } catch (Exception e) {
        	LogTool.e(TAG, e);
			return false;
		}
    }

	/**
	 * 通用删除
	 * 
	 * <p/>
	 * 可删除的类型为 1, 4, 5, 6, 7, 8
	 * 
	 */
    
    public <T> boolean delete(T info, int type) {
        // Each where clause is built from the bean's own fields rather than caller arguments, so
        // the bean must carry the same key values that were stored.
        try {
	        switch (type) {
		        case 1:
		            String Msgid = "msgid";
		            Uri MsgBeanTB = AssociateDB.MsgBeanTB.CONTENT_URI;
		            MsgBean d = (MsgBean) info;
		            String[] params3 = new String[1];
		            params3[0] = d.getMsgID();
		            // Messages are matched on msgid only, so every stored row with the bean's
		            // getMsgID value is removed.
		            String where3 = Msgid + " = ?";
		            int count = context.getContentResolver().delete(MsgBeanTB, where3, params3);
		            Log.i(TAG,"AssociateDBManager MsgBeanTB Delete success count----->> " + count);
		            break;
		        case 4:
				 KaoqinClassesParserBean KaoQinBean=(KaoqinClassesParserBean)info;
				 // Matches classname, section and classtime together, bound in that order from
				 // getClassname, getClasssection and getClasstime to the three placeholders.
				 String where = "classname= ? and section= ? and classtime= ?";
		                  Uri uriKaoQin = AssociateDB.KaoqinTB.CONTENT_URI;
		                  int countkaoqin = context.getContentResolver().delete(uriKaoQin, where, new String[] { KaoQinBean.getClassname(),
		                	  KaoQinBean.getClasssection(), KaoQinBean.getClasstime() });
		                  Log.i(TAG, "AssociateDBManager KaoQinTB Delete success count----->> " + countkaoqin);
		                  break;

				  case 5:
						 KaoqinClassesStudentsBean KaoQinStudentsBean=(KaoqinClassesStudentsBean)info;
						 // A class-student row is removed only when its class, section and time
						 // all equal the bean's values.
						 String where_ks = "student_class= ? and student_section= ? and student_time= ?";
				                  Uri uriKaoQinStudents = AssociateDB.Kaoqin_studentsTB.CONTENT_URI;
				                  int countstudent = context.getContentResolver().delete(uriKaoQinStudents, where_ks, new String[] { KaoQinStudentsBean.getStudent_className(),
				                		  KaoQinStudentsBean.getStudent_section(), KaoQinStudentsBean.getStudent_classTime() });
				                  Log.i(TAG, "AssociateDBManager KaoQin_StudentsTB Delete success count----->> " + countstudent);
				                  break;

					  case 6:
						 StudentBean StudentBean=(StudentBean)info;
						 // Only the class name is used, so passing any one StudentBean removes all
						 // student rows of its class.
						 String StudentBeanTB = "student_class= ?";
				                  Uri userStudentBeanTB = AssociateDB.StudentTB.CONTENT_URI;
				                  int student = context.getContentResolver().delete(userStudentBeanTB,StudentBeanTB, new String[] { StudentBean.getStudent_className() });
				                  Log.i(TAG, "AssociateDBManager StudentTB Delete success count----->> " + student);
				                  break;
					  case 7:
						  KQBean KQBean=(KQBean)info;
								 // Attendance rows here, and status rows in case 8, are keyed by
								 // t_id alone.
								 String KQBeanWhere = "t_id= ?";
						                  Uri KQBeanTB = AssociateDB.KqTB.CONTENT_URI;
						                  int kq = context.getContentResolver().delete(KQBeanTB,KQBeanWhere, new String[] { KQBean.getT_id() });
						                  Log.i(TAG, "AssociateDBManager KQTB Delete success count----->> " + kq);
						                  break;
					  case 8:
							 KQ_StatusBean KQ_StatusBean=(KQ_StatusBean)info;
									 String KQ_StatusWhere = "t_id= ?";
							                  Uri KQ_StatusTB= AssociateDB.Kq_statusTB.CONTENT_URI;
							                  int Kq_status = context.getContentResolver().delete(KQ_StatusTB,KQ_StatusWhere, new String[] { KQ_StatusBean.getT_id() });
							                  Log.i(TAG, "AssociateDBManager KQTB Delete success count----->> " + Kq_status);
							                  break;
	        }
	        // Types 2 and 3 have no case, so they pass through the switch with nothing deleted and
	        // still report true.
	        return true;
        } catch (Exception e) {
        	LogTool.e(TAG, e);
			return false;
		}
    }

	/**
	 * 通用更新
	 * 
	 * <p/>
	 * 可更新的类型为 1 到 8
	 * 
	 */
    public <T> void update(T info, int type, String selection, String[] selectionArgs) {
        // selection and selectionArgs go unchanged to the resolver; the method adds no key of its
        // own, so the caller alone decides which rows receive the values.
        try {
            Log.w(TAG, "update----  > ");
            // Every column the builder emits is written, so fields left null in info overwrite the
            // stored values of the matched rows with null.
            ContentValues contentValue = null;
            Uri uri = null;
            switch (type) {
            case 1:
                MsgBean mMsgBean = (MsgBean) info;
                contentValue = getMsgBeanContentValues(mMsgBean);
                uri = AssociateDB.MsgBeanTB.CONTENT_URI;
            	break;
			case 2:
                RcUserInfo mRcUserInfo = (RcUserInfo) info;
                contentValue = getFriendsInfoBeanContentValues(mRcUserInfo);
                uri = AssociateDB.FriendsInfoBeanTB.CONTENT_URI;
            	break;
            case 3:
                AccountLoginBean mAccountLoginBean = (AccountLoginBean) info;
                contentValue = getAccountLoginBeanContentValues(mAccountLoginBean);
                uri = AssociateDB.UserLoginTB.CONTENT_URI;
            	break;
            case 4:
                KaoqinClassesParserBean mKaoQinBean = (KaoqinClassesParserBean) info;
            	contentValue = getKaoqinClassesContentValues(mKaoQinBean);
                uri = AssociateDB.KaoqinTB.CONTENT_URI;
            	break;
            case 5:
    	        KaoqinClassesStudentsBean mKaoqinClassesStudentsBean = (KaoqinClassesStudentsBean) info;
                contentValue = getKaoqinClassesStudentsBeanContentValues(mKaoqinClassesStudentsBean);
    	        uri = AssociateDB.Kaoqin_studentsTB.CONTENT_URI;
    		    break;
            case 6:
    	       	   StudentBean studentbean=(StudentBean)info;
               contentValue = getStudent(studentbean);
    	        uri = AssociateDB.StudentTB.CONTENT_URI;
    		    break;
				case 7:
    	       	   KQBean kqbean=(KQBean)info;
                contentValue = getKQBean(kqbean);
    	        uri = AssociateDB.KqTB.CONTENT_URI;
    		    break;
				case 8:
    	       	   KQ_StatusBean kqstatusbean=(KQ_StatusBean)info;
                    contentValue = getKQStatusBean(kqstatusbean);
    	        uri = AssociateDB.Kq_statusTB.CONTENT_URI;
    		    break;
            }
            // The count of updated rows returned by the resolver is discarded.
            context.getContentResolver().update(uri, contentValue, selection, selectionArgs);
        } catch (Exception e) {
        	LogTool.e(TAG, e);
        }
    }

	/**
	 * <p/>
	 * 可查询的类型为 1 到 8
	 */
	public List<?> query(String where,String[] cargs, int type) {
		// The list is created before the try block, so the caller always receives a list, empty
		// when nothing matched or the query failed early.
		List<Object> list = new ArrayList<Object>();
		Cursor cursor = null;
		try {
			Uri uri = null;
			// Rows come back in ascending _id order.
			String orderBy = "_id asc";
			switch (type) {
			case 1:
				uri = AssociateDB.MsgBeanTB.CONTENT_URI;
				break;
			case 2:
				uri = AssociateDB.FriendsInfoBeanTB.CONTENT_URI;
				break;
			case 3:
                uri = AssociateDB.UserLoginTB.CONTENT_URI;
                break;
      		case 4:
      			uri = AssociateDB.KaoqinTB.CONTENT_URI;
      			break;
      		case 5:
      		    uri = AssociateDB.Kaoqin_studentsTB.CONTENT_URI;
                break;
	 		case 6:
      			uri = AssociateDB.StudentTB.CONTENT_URI;
                break;
            case 7:
                uri = AssociateDB.KqTB.CONTENT_URI;
                break;
			case 8:
                uri = AssociateDB.Kq_statusTB.CONTENT_URI;
                break;
			}
            // cargs are bound only when Utility.isNotNull accepts where; otherwise the whole table
            // is read and cargs are ignored.
            if (Utility.isNotNull(where) && uri!=null) {
    			cursor = context.getContentResolver().query(uri, null, where,cargs, orderBy);
    		}  else {
    			cursor = context.getContentResolver().query(uri, null, null,null, orderBy);
    		}

            // The getCount check skips the walk for an empty cursor. Each row becomes one bean
            // through getFromCursor, which adds null to the list if reading that row fails.
            if (cursor != null && cursor.getCount() > 0) {
                Log.i(TAG, "AssociateDBManager Query success count----->> " + cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(getFromCursor(cursor,type));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
        	LogTool.e(TAG, e);
        } finally {
            // Closing in finally releases the cursor even when reading a row throws part way
            // through the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

	/**
	 * 分页查询, 可查询的类型为 1, 4, 5, 6, 7, 8
	 */
	public List<?> query(int currentPage, int pageSize, int type, String selection, String[] selectionArgs) {
		// Same mapping as the unpaged query, but only types 1 and 4 to 8 have a table here, and
		// the result is one page ordered newest _id first.
		List<Object> list = new ArrayList<Object>();
        Cursor cursor = null;
		try {
			Uri uri = null;
			// The page limits travel inside the sort string. currentPage is zero-based: with
			// currentPage 2 and pageSize 20 the string becomes _id desc LIMIT 20 OFFSET 40, which
			// skips 40 rows and returns rows 41 to 60.
			String orderBy = "_id desc LIMIT "+pageSize+" OFFSET "+(currentPage*pageSize) ;
			switch (type) {
			 case 1:
                 uri = AssociateDB.MsgBeanTB.CONTENT_URI;
                 break;
	         case 4:
	        	 uri = AssociateDB.KaoqinTB.CONTENT_URI;
	        	 break;
	         case 5:
	        	 uri = AssociateDB.Kaoqin_studentsTB.CONTENT_URI;
	        	 break;
	         case 6:
	        	 uri = AssociateDB.StudentTB.CONTENT_URI;
	        	 break;
             case 7:
                 uri = AssociateDB.KqTB.CONTENT_URI;
                 break;
			case 8:
                    uri = AssociateDB.Kq_statusTB.CONTENT_URI;
                    break;
			}
			// Unlike the unpaged query, selection is passed even when null, in which case the page
			// is drawn from all rows of the table.
			cursor = context.getContentResolver().query(uri, null, selection,selectionArgs, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                Log.i(TAG, "AssociateDBManager Query success count----->> " + cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(getFromCursor(cursor,type));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
        	LogTool.e(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
	}


	/**
	 * 从cursor里取得bean
	 */
    private Object getFromCursor(Cursor cursor, int type) {
        // Column names read here must match those the builders below write. Any exception while
        // reading a column is logged, and the row comes back as null, so the query lists can hold
        // null entries.
        try {
        	switch (type) {
		        case 1:
		            MsgBean msgBean = new MsgBean();
		            // Type 1 reads contenttype into setType and isread as an int, mirroring the
		            // keys in getMsgBeanContentValues.
		            msgBean.setContentId(cursor.getString(cursor.getColumnIndex("contentid")));
		            msgBean.setType(cursor.getString(cursor.getColumnIndex("contenttype")));
		            msgBean.setMsgID(cursor.getString(cursor.getColumnIndex("msgid")));
		            msgBean.setMsgTime(cursor.getString(cursor.getColumnIndex("msgtime")));
		            msgBean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		            msgBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					msgBean.setIsread(cursor.getInt(cursor.getColumnIndex("isread")));
		            msgBean.setAlert(cursor.getString(cursor.getColumnIndex("alert")));
		            msgBean.setContent(cursor.getString(cursor.getColumnIndex("content")));
		            msgBean.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
		            return msgBean;

		        case 2:
		            RcUserInfo rcUserInfo = new RcUserInfo();
		            rcUserInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
		            rcUserInfo.setHead(cursor.getString(cursor.getColumnIndex("head")));
		            // The isexpert column feeds setResult, the same pairing
		            // getFriendsInfoBeanContentValues uses with getResult.
		            rcUserInfo.setResult(cursor.getString(cursor.getColumnIndex("isexpert")));
		            rcUserInfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
		            return rcUserInfo;
		            
		        case 3:
                    AccountLoginBean accountLoginBean = new AccountLoginBean();
                    accountLoginBean.setUserName(cursor.getString(cursor.getColumnIndex("username")));
                    accountLoginBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                    return accountLoginBean;
		        case 4:
		        	KaoqinClassesParserBean kqclassBean = new KaoqinClassesParserBean();
		        	kqclassBean.setClassname(cursor.getString(cursor.getColumnIndex("classname")));
		        	kqclassBean.setClasstime(cursor.getString(cursor.getColumnIndex("classtime")));
		        	// The section column maps to setClasssection and status to setClasststatus,
		        	// the inverse of getKaoqinClassesContentValues.
		        	kqclassBean.setClasssection(cursor.getString(cursor.getColumnIndex("section")));
		        	kqclassBean.setClasststatus(cursor.getString(cursor.getColumnIndex("status")));
		        	kqclassBean.setSectionId(cursor.getString(cursor.getColumnIndex("sectionid")));
		        	kqclassBean.setClasscode(cursor.getString(cursor.getColumnIndex("classcode")));
		        	return kqclassBean;
		        case 5:
		        	KaoqinClassesStudentsBean  studentsBean=new KaoqinClassesStudentsBean();
		        	studentsBean.setStudent_className(cursor.getString(cursor.getColumnIndex("student_class")));
		        	studentsBean.setStudent_classTime(cursor.getString(cursor.getColumnIndex("student_time")));
		        	studentsBean.setStudent_section(cursor.getString(cursor.getColumnIndex("student_section")));
		        	studentsBean.setStudent_status(cursor.getString(cursor.getColumnIndex("student_status")));
		        	studentsBean.setStudentImg(cursor.getString(cursor.getColumnIndex("student_img")));
		        	studentsBean.setStudentName(cursor.getString(cursor.getColumnIndex("student_name")));
		        	studentsBean.setStudentEuid(cursor.getString(cursor.getColumnIndex("student_euid")));
		        	return studentsBean;
		        case 6:
		        	StudentBean  studentBean=new StudentBean();
		        	studentBean.setStudentEuid(cursor.getString(cursor.getColumnIndex("student_euid")));
		        	studentBean.setStudentName(cursor.getString(cursor.getColumnIndex("student_name")));
		        	studentBean.setStudent_className(cursor.getString(cursor.getColumnIndex("student_class")));
		        	studentBean.setClasscode(cursor.getString(cursor.getColumnIndex("classcode")));
		        	studentBean.setStudentImg(cursor.getString(cursor.getColumnIndex("student_img")));
		        	return studentBean;
		        	
		        case 7:
		        	KQBean  kqbean=new KQBean();
		        	// Type 7 shares the section, sectionid and status column names with type 4 and
		        	// adds t_id.
		        	kqbean.setT_id(cursor.getString(cursor.getColumnIndex("t_id")));
		        	kqbean.setClassname(cursor.getString(cursor.getColumnIndex("classname")));
		        	kqbean.setClasscode(cursor.getString(cursor.getColumnIndex("classcode")));
		        	kqbean.setClasstime(cursor.getString(cursor.getColumnIndex("classtime")));
		        	kqbean.setClasssection(cursor.getString(cursor.getColumnIndex("section")));
		        	kqbean.setSectionId(cursor.getString(cursor.getColumnIndex("sectionid")));
		        	kqbean.setClasststatus(cursor.getString(cursor.getColumnIndex("status")));
		        	return kqbean;
		        case 8:
		        	KQ_StatusBean  kq_statusbean=new KQ_StatusBean();
		        	kq_statusbean.setT_id(cursor.getString(cursor.getColumnIndex("t_id")));
		        	kq_statusbean.setStudentEuid(cursor.getString(cursor.getColumnIndex("student_euid")));
		        	kq_statusbean.setStudentName(cursor.getString(cursor.getColumnIndex("student_name")));
		        	kq_statusbean.setStudentImg(cursor.getString(cursor.getColumnIndex("student_img")));
		        	kq_statusbean.setClassName(cursor.getString(cursor.getColumnIndex("classname")));
		        	kq_statusbean.setClassCode(cursor.getString(cursor.getColumnIndex("classcode")));
		        	kq_statusbean.setClassTime(cursor.getString(cursor.getColumnIndex("classtime")));
		        	// Type 8 reads its section from a column named classsection, not section as
		        	// types 4 and 7 do.
		        	kq_statusbean.setClassSection(cursor.getString(cursor.getColumnIndex("classsection")));
		        	kq_statusbean.setStudentStatus(cursor.getString(cursor.getColumnIndex("student_status")));
		        	return kq_statusbean;
        
            }
        } catch (Exception e) {
        	LogTool.e(TAG, e);
        }
        // Reached for a type outside 1 to 8, or after a caught read failure.
        return null;
    }

	/**
	 * Writes only username and password, the two columns read back for type 3.
	 */
	private ContentValues getAccountLoginBeanContentValues(AccountLoginBean accountLoginBean) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("username", accountLoginBean.getUserName());
		contentValues.put("password", accountLoginBean.getPassword());
		return contentValues;
	}

    /**
     * Stores getResult under isexpert, along with name, head and userid, the same keys read back
     * for type 2.
     */
    private ContentValues getFriendsInfoBeanContentValues(RcUserInfo rcUserInfo) {
    	ContentValues contentValues = new ContentValues();
    	contentValues.put("name", rcUserInfo.getName());
    	contentValues.put("head", rcUserInfo.getHead());
    	contentValues.put("isexpert", rcUserInfo.getResult());
		contentValues.put("userid", rcUserInfo.getUserId());
    	return contentValues;
    }
    
    /**
     * Builder for type 5 rows; the student_class, student_section and student_time keys are also
     * the ones the bean-based delete matches on.
     */
    public ContentValues getKaoqinClassesStudentsBeanContentValues(
			KaoqinClassesStudentsBean bean) {
		ContentValues contentValues=new ContentValues();
		contentValues.put("student_class", bean.getStudent_className());
		contentValues.put("student_time", bean.getStudent_classTime());
		contentValues.put("student_name", bean.getStudentName());
		contentValues.put("student_img", bean.getStudentImg());
		contentValues.put("student_section", bean.getStudent_section());
		contentValues.put("student_status", bean.getStudent_status());
		contentValues.put("student_euid", bean.getStudentEuid());
		return contentValues;
	}

    /**
     * Builder for type 6 rows; student_class here is the key that both delete methods use for this
     * table.
     */
    public ContentValues getStudent(StudentBean bean) {
		ContentValues contentValues=new ContentValues();
		contentValues.put("student_class", bean.getStudent_className());
		contentValues.put("classcode", bean.getClasscode());
		contentValues.put("student_euid", bean.getStudentEuid());
		contentValues.put("student_name", bean.getStudentName());
		contentValues.put("student_img", bean.getStudentImg());
		return contentValues;
	}
    
	/**
	 * Builder for type 4 rows; classname, section and classtime form the match key in both delete
	 * overloads.
	 */
	public ContentValues getKaoqinClassesContentValues(
			KaoqinClassesParserBean parserBean) {
		ContentValues contentValues=new ContentValues();
		contentValues.put("classname", parserBean.getClassname());
		contentValues.put("classtime", parserBean.getClasstime());
		contentValues.put("section", parserBean.getClasssection());
		contentValues.put("status", parserBean.getClasststatus());
		contentValues.put("sectionid", parserBean.getSectionId());
		contentValues.put("classcode", parserBean.getClasscode());
		return contentValues;
	}
	
	/**
	 * Builder for type 7 rows; t_id is the key the delete methods match on.
	 */
	public ContentValues getKQBean(	KQBean bean) {
		ContentValues contentValues=new ContentValues();
		
		contentValues.put("t_id", bean.getT_id());
		contentValues.put("classname", bean.getClassname());
		contentValues.put("classcode", bean.getClasscode());
		contentValues.put("classtime", bean.getClasstime());
		contentValues.put("section", bean.getClasssection());
		contentValues.put("sectionid", bean.getSectionId());
		contentValues.put("status", bean.getClasststatus());
		return contentValues;
	}
	/**
	 * Builder for type 8 rows; t_id is the delete key, and the section is stored under
	 * classsection.
	 */
	public ContentValues getKQStatusBean(KQ_StatusBean bean) {
		ContentValues contentValues=new ContentValues();
		contentValues.put("t_id", bean.getT_id());//考勤状态表id
		contentValues.put("classname", bean.getClassName());//班级名字
		contentValues.put("classcode", bean.getClassCode());//班级id
		contentValues.put("classtime", bean.getClassTime());//班级时间
		contentValues.put("classsection", bean.getClassSection());//班级节次
		contentValues.put("student_euid", bean.getStudentEuid());//学生id
		contentValues.put("student_name", bean.getStudentName());//学生名字
		contentValues.put("student_img", bean.getStudentImg());//学生头像
		contentValues.put("student_status", bean.getStudentStatus());//学生状态
		return contentValues;
	}

    /**
     * Static, unlike the other builders, so it can be called without an instance; its keys must
     * stay in step with the type 1 reads in getFromCursor.
     */
    public static ContentValues getMsgBeanContentValues(MsgBean msgBean) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("contentid", msgBean.getContentId());
		contentValues.put("contenttype", msgBean.getType());
		contentValues.put("msgid", msgBean.getMsgID());
		contentValues.put("msgtime", msgBean.getMsgTime());
		contentValues.put("url", msgBean.getUrl());
		contentValues.put("isread", msgBean.getIsread());
		contentValues.put("alert", msgBean.getAlert());
		contentValues.put("title", msgBean.getTitle());
		contentValues.put("content", msgBean.getContent());
		contentValues.put("userid", msgBean.getUserID());
		return contentValues;
	}

}
