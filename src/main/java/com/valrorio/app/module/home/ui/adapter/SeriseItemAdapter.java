/*
 * Renders the car series selection list, where each SeriseData row's type picks both its layout
 * and the nested object that supplies its text. Type 1 shows a brand logo and name, 2 an
 * all-series row with nothing bound, 3 a series name and 4 a model name. Model rows also pick a
 * long or short divider depending on whether the next row is another model.
 */
package com.valrorio.app.module.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.entity.SeriseData;
import com.rallanex.app.auction.R;

public class SeriseItemAdapter extends BaseRecyclerAdapter<SeriseData> {



    @Override
    protected void onBindViewHolder(ViewHolder holder, int postion,
                                    SeriseData data) {
        int type = getItemViewType(postion);


        // tvName stays null for type 2 and unknown types, so the setText below is skipped for
        // them.
        TextView tvName = null;
        String valueName = "";
        Context context = holder.itemView.getContext();
        switch (type) {
            case 2: //全部车系
                break;
            case 1: //品牌
                // Only brand rows have a logo view; both the image and the name come from the
                // nested car-brand data.
                showImage(context, data.getCarBrandData().getIcon(), (ImageView) holder.findViewById(R.id.img_logo));
                tvName = (TextView) holder.findViewById(R.id.tv_name);
                valueName = data.getCarBrandData().getBrandName();
                break;

            case 4: //车型
                tvName = (TextView) holder.findViewById(R.id.tv_name);
                valueName = data.getConditionData().getName();
                break;
            case 3: //车系
                tvName = (TextView) holder.findViewById(R.id.tv_name);
                valueName = data.getSeriseData().getName();
                break;
            default:
                break;
        }

        if (tvName != null) {
            tvName.setText(valueName);
        }
        // Same divider rule as the brand list: the last model row, or a model row followed by a
        // non-model row, gets the long divider. For types [3, 4, 4, 3], item 1 shows the short
        // divider and item 2 the long one; the last-item check comes first so position + 1 is only
        // read when it exists.
        if (type == 4) {
            if (postion == getItemCount() - 1) {
                holder.findViewById(R.id.divider_long).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.divider_short).setVisibility(View.GONE);
            } else {
                //先判断是否为最后一项，再获取下一项的类型
                if (getItemViewType(postion + 1) == 4) {
                    holder.findViewById(R.id.divider_long).setVisibility(View.GONE);
                    holder.findViewById(R.id.divider_short).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.divider_long).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.divider_short).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Loads the logo URL with Glide and shows a fixed fallback drawable if the load fails.
     */
    private void showImage(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                .error(R.drawable.auction_homepage1_default_pic4).into(img);
    }

    @Override
    public int getItemViewType(int position) {
        SeriseData item = getItem(position);
        // The type is stored on each item and drives both the layout choice and what gets bound.
        return item.getType();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        // 2 inflates the all-series row, 1 the brand logo row, 4 the classes layout used for model
        // rows and 3 the series row.
        switch (viewType) {
            case 2:
                layoutId = R.layout.choose_serise_item_all;
                break;
            case 1:
                layoutId = R.layout.choose_serise_item_logo;
                break;
            case 4:
                layoutId = R.layout.choose_serise_item_classes;
                break;
            case 3:
                layoutId = R.layout.choose_serise_item_serise;
                break;
            default:
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

}
