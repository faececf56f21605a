/*
 * Lazily created singleton that logs Post requests and shows them in a floating, draggable panel
 * inflated into an activity's container. A global Post listener, registered when the instance is
 * created, appends each started request to mDatas and refreshes the list when a response comes
 * back. addToActivity flags any pending ViewTask and starts a new one; after a short background
 * pause, that task attaches the panel on the main thread and wires its list, toggle, drag and
 * clear controls. Inflated panels are tracked in mAllViews so they can be detached later. List
 * visibility and drag offset live on the singleton and carry over to the next panel.
 */
package com.valrorio.app.lib.view;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.lib.R;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.lib.net.PostData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 浮动视图的帮助者
 * 
 * 数据获取自Post类
 * 
 * Activity的onDetroy要调用removeFloatView()
 * 
 * 基于单例模式
 * 
 * Activity 的有效模式:
 * <pre>
 *    	<code> 请使用stander</code>
 *      <code> 不要使用singleTask(会造成很多BUG，比如不能删除上一个Activity的悬浮视图)</code>
 *      <code> singleInstance 未测试</code>
 * </pre>
 * 
 * 当前由于悬浮视图是直接添加在Activity中的，因此有和其他视图层冲突的可能。
 * 
 *
 */
public class FloatPostViewHelper {
	/**
	 * Set on the first getInstance call and cleared by destoryInstance.
	 */
	private static FloatPostViewHelper mInstance;

	/**
	 * 所有数据
	 */
	private List<PostData> mDatas = new ArrayList<PostData>();
	/**
	 * Created when the first panel is wired and reused for every later panel, since it reads
	 * mDatas directly.
	 */
	private PostHistoryAdapter mAdapter;
	private Post.GlobleListener mGloblePostListener;
	/**
	 * List of the most recently wired panel; reloadData and scrollToBottom act only on it.
	 */
	private ListView mListView;
	/**
	 * 日志文件内容面板是否可见
	 */
	private boolean mIsListVisible = false;
	/**
	 * Panel roots inflated by addToActivityNow, recorded whether or not they were attached to a
	 * container.
	 */
	private Set<View> mAllViews = new HashSet<View>();
	/**
	 * 文件面板是否可见
	 * 
	 * 统一配置
	 */
	private boolean mIsShowFloat;
	/**
	 * 视图化的异步任务
	 * 
	 * 异步任务由于会取消，在切换Activity时会把浮动层隐藏，当Activity类屏幕旋转时会在为方法时调用才能操作
	 */
	private ViewTask mAddTask;
	/**
	 * Drag offset saved on ACTION_UP and reapplied to each newly wired panel, so a new panel opens
	 * where the last one was left.
	 */
	private float mLastTransX;
	private float mLastTransY;

	// --------------------------单例模式-----------------------------

	public static FloatPostViewHelper getInstance() {
		if (mInstance == null) {
			mInstance = new FloatPostViewHelper();
			// Registering right after construction ties the listener to this instance;
			// destoryInstance unregisters it.
			mInstance.addPostListener();
		}
		return mInstance;
	}

	public static void destoryInstance() {
		if( mInstance != null ){
			// 移除浮动层
			mInstance.removePostListener();
			// Detaches every tracked panel before the reference is dropped.
			mInstance.removeFloatView();
		}
		mInstance = null;
	}

	// --------------------------可使用接口-----------------------------
	
	/**
	 * 在创建Activity类或其他时添加浮动窗口层
	 * 
	 * 注意:调用后需要调用removeFloatView()解除
	 * 
	 * @see Post#remvoeGlobleListener(GlobleListener)
	 * 
	 * @param activity 委托的宿主(单个Activity,Fragment没使用过)
	 * @param containerId  容器的ID(若是添加在Activity内，须和<code>activity.findViewById</code>一致)
	 */
	public void addToActivity(FragmentActivity activity, int containerId){
		// Any panel already shown is detached at once, before the delayed add runs.
		removeFloatView();
		if( activity != null ){
			if( mAddTask != null ){
				// A pending task is only flagged, not cancelled through AsyncTask. Its
				// onPostExecute then skips adding a panel.
				mAddTask.setIsCancel(true);
			}
			mAddTask = new ViewTask();
			mAddTask.setActivity(activity, containerId);
			mAddTask.execute();
		}
	}
	
	/**
	 * Detaches the first tracked panel that has the view found by layoutId among its ancestors.
	 * The loop walks up from the panel's parent and removes the panel from its direct parent.
	 */
	public void removeFloatView(Activity activity, int layoutId) {
		if (activity != null) {
			View view = activity.findViewById(layoutId);
			View postLayer = null;
			
			for(View postLayer_ : mAllViews){
				ViewParent tempParent = postLayer_.getParent();
				while(tempParent != null){
					// 父容器与当前Activity对应上
					if( tempParent == view ){
						ViewGroup viewParent = (ViewGroup) postLayer_.getParent();
						viewParent.removeView(postLayer_);
						postLayer = postLayer_;
						break;
					}
					tempParent = tempParent.getParent();
				}
				if( postLayer != null ){
					break;
				}
			}
			
			
			// The set is changed only after the loop, since removing from a HashSet while
			// iterating it would throw ConcurrentModificationException.
			if (postLayer != null) {
				mAllViews.remove(postLayer);
			}
		}
	}

	/**
	 * 销毁时会移除悬浮视图
	 */
	private void removeFloatView() {
		// A panel without a ViewGroup parent is simply forgotten when the set is cleared.
		for (View view : mAllViews) {
			ViewParent parent = view.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup parentView = (ViewGroup) parent;
				parentView.removeView(view);
			}
		}
		mAllViews.clear();
	}

	/**
	 * 刷新历史记录(强制刷新!__!)
	 */
	public void reloadData() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 滚动到底部
	 */
	public void scrollToBottom() {
		if (mListView != null) {
			// Selects the last row, which is the newest request because addPostData appends.
			mListView.setSelection(mListView.getCount() - 1);
		}
	}

	public boolean isIsShowFloat() {
		return mIsShowFloat;
	}

	/**
	 * mIsShowFloat is read only by addToActivityNow, so a change affects only panels added
	 * afterwards.
	 */
	public void setIsShowFloat(boolean isShowFloat) {
		this.mIsShowFloat = isShowFloat;
	}

	// ------------------------------実装类---------------------------------

	private void addPostListener() {
		if( mGloblePostListener == null ){
			mGloblePostListener = new Post.GlobleListener(){
				@Override
				public void onStartRequest(PostData data) {
					addPostData(data);
				}
				
				@Override
				public void onRequestBack(PostData netData) {
					// A returned request only triggers a refresh, because rows render straight
					// from the stored PostData objects.
					reloadData();
				}
			};
			Post.addGlobleListener(mGloblePostListener);
		}
	}
	
	private void removePostListener() {
		if( mGloblePostListener != null ){
			Post.remvoeGlobleListener(mGloblePostListener);
		}
	}
	
	/**
	 * Whaterver Post exist, it will show <br>
	 */
	private void addPostData(PostData data) {
		// Appends, refreshes, then scrolls, so the new row exists before the list jumps to the
		// end.
		mDatas.add(data);
		reloadData();
		scrollToBottom();
	}

	private View addToActivityNow(FragmentActivity activity, int containerId) {
		View postLayer = null;
		removeFloatView();

		// Nothing is inflated when the panel is switched off. Null is returned, so
		// findViewAndSetEvent does nothing.
		if ( mIsShowFloat && activity != null) {
			ViewGroup rootLayout = findRootRelativeLayout(activity,containerId);
			postLayer = View.inflate(activity, R.layout.view_post_history_list, null);

			if (rootLayout != null && postLayer != null) {
				// Adding at index getChildCount places the panel last, so it draws above the
				// container's other children.
				rootLayout.addView(postLayer, rootLayout.getChildCount());
			}
			mAllViews.add(postLayer);
		}

		return postLayer;
	}

	private void findViewAndSetEvent(View postLayer) {
		if( postLayer != null ){
			
			// Detaching the shared adapter from the previous panel's list stops that list from
			// observing it.
			if (mListView != null) {
				mListView.setAdapter(null);
			}
	
			if (mAdapter == null) {
				mAdapter = new PostHistoryAdapter();
			}
	
			final ListView listView = (ListView) postLayer.findViewById(R.id.post_history_list);
			final View listLayout = postLayer.findViewById(R.id.post_content_layout);
	
			listView.setAdapter(mAdapter);
			// Selecting getCount, one past the last row, moves the list to the end of the log.
			listView.setSelection(mAdapter.getCount());
			mListView = listView;
			listLayout.setVisibility(mIsListVisible ? View.VISIBLE : View.GONE);
	
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Listener positions include header rows, so their count is subtracted to
					// index mDatas. A tap toggles the row between truncated and full text.
					PostData postData = mDatas.get(position - listView.getHeaderViewsCount());
					postData.setIsShowAll(!postData.isIsShowAll());
					reloadData();
				}
			});
	
			Button toggleButton = (Button) postLayer.findViewById(R.id.post_history_hide_btn);
			toggleButton.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					mIsListVisible = !mIsListVisible;
					listLayout.setVisibility(mIsListVisible ? View.VISIBLE : View.GONE);
				}
			});
			
			// log栏
			final View parent =  postLayer.findViewById(R.id.post_main_layout);
			parent.setTranslationX(mLastTransX);
			parent.setTranslationY(mLastTransY);
			View dragView = postLayer.findViewById(R.id.post_drag_text);
			dragView.setOnTouchListener(new View.OnTouchListener() {
	
				float startX;
				float startY;
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Raw coordinates keep the drag independent of the panel's own movement. For
					// example, a DOWN at x=300 with a saved offset of 50 gives startX=250. A MOVE
					// to x=320 sets the translation to 70, and UP stores 70.
					int x = (int) event.getRawX();
					int y = (int) event.getRawY();
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startX = x - mLastTransX;
						startY = y - mLastTransY;
						break;
	
					case MotionEvent.ACTION_MOVE:
						parent.setTranslationX(x - startX);
						parent.setTranslationY(y - startY);
						break;
					case MotionEvent.ACTION_UP:
						mLastTransX = parent.getTranslationX();
						mLastTransY = parent.getTranslationY();
						break;
					}
					// Returning true consumes the gesture, so MOVE and UP events keep arriving.
					return true;
				}
			});
	
			// 清空按钮
			Button clearButton = (Button) postLayer.findViewById(R.id.post_history_clear_btn);
			clearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the shared list empties the log for every panel; reloadData redraws
					// the current one.
					mDatas.clear();
					reloadData();
				}
			});
		}
	}
	
	private ViewGroup findRootRelativeLayout(FragmentActivity activity, int containerId) {
		ViewGroup result = null;

		// Non-positive ids are not looked up. Null is returned, so the panel is inflated but not
		// attached.
		if ( activity != null && containerId > 0) {
			result = (ViewGroup) activity.findViewById(containerId);
		}

		return result;
	}

	// ------------------------数据提供器--------------------------------
	
	private class PostHistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public String getItem(int position) {
			// With isShowAll false, a 150-character param becomes its first 100 characters plus "
			// ..."; result is cut the same way but gets "..." with no space. A null result means
			// the response has not arrived yet.
			PostData data = mDatas.get(position);
			String url = data.getUrl();
			String param = data.getParam();
			int httpCode = data.getHttpCode();
			String result = data.getResult();
			
			boolean isShowAll = data.isIsShowAll();
			
			if( !isShowAll ){
				if( param != null && param.length() > 100 ){
					param = param.substring(0,100) + " ...";
				}
				
				if( result != null && result.length() > 100 ){
					result = result.substring(0,100) + "...";
				} 
			}
			
			String head = isShowAll ? "全部" : "部分" ;
			
			// 结果不存在,说明请求还没返回
			result = result == null ? "...请求中" : result;
			
			String content = "id : " + position + " ("+head+")" + "\n" +
					"Post:\n" + url + "\n" +
					"param:\n" + param + "\n" +
					"httpCode:\n" + httpCode + "\n" + 
					"result:\n" + result;
			return content;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused as is; only its text is replaced below.
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(),
						R.layout.view_post_history_list_item, null);
			}

			String str = getItem(position);

			TextView textView = (TextView) convertView
					.findViewById(R.id.post_history_content_text);
			textView.setText(str);

			return convertView;
		}
	}

	/**
	 * 延迟少许时间后在主线程添加浮动层
	 */
	private class ViewTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Set by addToActivity when a newer task replaces this one.
		 */
		private boolean mIsCancel;
		private int mTaskContainerId;
		private FragmentActivity mTaskActivity;

		public void setIsCancel(boolean isCancel) {
			this.mIsCancel = isCancel;
		}

		public void setActivity(FragmentActivity activity, int containerId) {
			this.mTaskActivity = activity;
			this.mTaskContainerId = containerId;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The short sleep only delays the add to a later main-thread turn, through
				// onPostExecute.
				Thread.sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!mIsCancel) {
				// Runs on the main thread, so views can be inflated, attached and wired here.
				View postLayer = addToActivityNow(mTaskActivity,mTaskContainerId);
				findViewAndSetEvent(postLayer);
			}

			mAddTask = null;
		}

	}

}
