/*
 * Binds a list of messages to list rows and deletes a message on request. getView fills each row
 * through a ViewHolder and wires its delete button to a confirmation dialog. Confirming runs the
 * delete request on the shared thread pool and posts the response to mHandler. On error code 0 the
 * handler removes the message with the matching id from newsList and refreshes the list; any other
 * code shows the server's error text. newsList is the very list object the caller passed in, so
 * removals also change the caller's list.
 */
package com.jalnevo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import java.text.SimpleDateFormat;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.Messagess;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;

public class NewsListAdapter extends BaseAdapter {

	Context context;
	List<Messagess> newsList;
	    LayoutInflater inflater;
	    ImageLoader imageloader;
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    private GetJson mGetJson;
	    /**
	     * Built once, when the adapter is created, from the config singleton; showdialog appends
	     * ?messageId=<id> to it.
	     */
	    String deleteMessageUrl = ProductShowConfig.getInstance().getContextPath()
				+ ProductShowConfig.getInstance().getDeleteMessageurl();
	    /**
	     * A no-argument Handler runs on the looper of the thread that builds the adapter. That
	     * keeps the list change and notifyDataSetChanged off the pool thread that made the
	     * request. msg.obj holds the raw response, msg.arg1 the row position and msg.arg2 the
	     * message id.
	     */
	    private Handler mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String json = (String) msg.obj;
				System.out.println("ddddddsss" + json);
				int position = msg.arg1;
				ProductErr mErr = GsonUtil.getProductErrFromJson(json);
				// Error code 0 means success; any other code leaves the list as it is and shows
				// the server message instead.
				if (mErr.getErrcode() == 0) {
					Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
					// Removes by message id rather than by arg1, so the entry that was clicked is
					// the one removed even if rows moved in the meantime. Only the first match is
					// removed, and an id that is no longer present removes nothing.
					for (int i = 0; i < newsList.size(); i++) {
						if (newsList.get(i).getId() == msg.arg2) {
							newsList.remove(i);
							break;
						}
					}
					notifyDataSetChanged();

				} else {
					Toast.makeText(context, "" + mErr.getErrMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		};

	    public NewsListAdapter(Context context, List<Messagess> newsList) {
	        this.context = context;
	        this.newsList = newsList;
	        inflater = LayoutInflater.from(context);
	        imageloader = ImageLoader.getInstance(context);
	        mGetJson = new GetJson(context, mHandler);
	    }
	    @Override
	    public int getCount() {
	        return newsList.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return newsList.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        // The row position doubles as the item id, so ids shift when a message is deleted.
	        return position;
	    }

	    class ViewHolder {
	    	TextView title; 
	        TextView content; 
	        TextView time; 
	        TextView readnews; 
	        TextView delete; 
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	LayoutInflater inflater = LayoutInflater.from(context);
	        ViewHolder vh;
	        // Inflates the row and looks up its child views only for a new row; a recycled row
	        // reuses the holder stored in its tag.
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.activity_newslist_item, null);
	        	vh = new ViewHolder();
	        	vh.content = (TextView) convertView.findViewById(R.id.textView1);
	        	vh.time = (TextView) convertView.findViewById(R.id.textView2);
	        	vh.readnews = (TextView) convertView.findViewById(R.id.readnews);
	        	vh.delete = (TextView) convertView.findViewById(R.id.newsdelete);
	        	vh.title = (TextView) convertView.findViewById(R.id.newstitle);
	        	convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
	       
	        // State 1 shows the readnews view and state 2 hides it; any other value leaves the
	        // visibility the recycled row already had.
	        if (newsList.get(position).getMessageState() == 1) {
	        	vh.readnews.setVisibility(View.VISIBLE);
			} else if (newsList.get(position).getMessageState() == 2) {
				vh.readnews.setVisibility(View.GONE);
			}
	      
	        // A null send time shows as empty text. Any exception while filling the row is caught
	        // and dropped, so the row is still returned.
	        try {
				vh.time.setText(newsList.get(position).getSendTime() == null ? ""
						: sdf.format(newsList.get(position).getSendTime()));
				vh.content.setText(newsList.get(position).getMessageContent());
				vh.title.setText(""+newsList.get(position).getMessageTitle());
				vh.delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The id is read from the list when the button is clicked, while position
						// is the one captured when the row was bound.
						showdialog("删除消息", newsList.get(position).getId(),position);
					}
				});
			} catch (Exception e) {
			}
	       

	        return convertView;
	    }
		public List<Messagess> getNewsList() {
			return newsList;
		}
		public void setNewsList(List<Messagess> newsList) {
			this.newsList = newsList;
		}
	
		/**
		 * Asks for confirmation before deleting. Because the dialog is not cancelable, back and
		 * outside touches do nothing and only the two buttons close it.
		 */
		private void showdialog(String title, final int id, final int position) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.create();
			View v = inflater.inflate(R.layout.dialog_main_info, null);
			TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
			tv.setText(title);
			builder.setCancelable(false);
			builder.setView(v);

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The blocking request runs on the pool thread; the list itself is
							// only changed later, inside mHandler.
							ThreadPool.executorService.execute(new Runnable() {

								@Override
								public void run() {
									String json = GsonUtil.getJson(deleteMessageUrl+"?messageId="+id, context);
									Message msg = new Message();
									msg.obj = json;
									msg.arg1 = position;
									msg.arg2 = id;
									mHandler.sendMessage(msg);
								}
							});
						}
					});
			builder.show();

		}

}
