/*
 * Shows a two-level list in which items with mType 1 are parent rows and all other items are child
 * rows. Tapping a parent inserts its mChildren right after it, or removes them, and flips the
 * parent's isExpand flag and its arrow icon. Tapping a child passes the row to the item click
 * listener. The view type is mType, which picks the parent or child layout, and each bind chooses
 * a long or short divider from the next item's type.
 */
package com.valrorio.app.module.collect.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.adapter.OnItemClickListener;
import com.valrorio.app.module.collect.entity.ItemData;
import com.valrorio.app.module.collect.intf.Expand;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

public class ConditionAdapter extends BaseRecyclerAdapter<ItemData> implements Expand<ItemData> {
    /** item 点击事件 **/
    private OnItemClickListener<ItemData> mItemClickListener;

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final int position, final ItemData data) {
        LineViewText lnv = (LineViewText) holder.findViewById(R.id.lnv_condition);
        lnv.setTitle(data.mTitle);
        lnv.setText(data.mDesc);

        lnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.mType == 1) {
                    setNodeClickEvent(holder, position, data);
                } else {
                    setSubClickEvent(holder, position, data);
                }
            }
        });
        lnv.getContentTextView().setTextColor(data.mColor);

        // A long divider goes under the last row and under any row followed by a parent; a short
        // one separates rows within a group.
        if (position < getItemCount() - 1) {
            ItemData nextData = (ItemData) getItem(position + 1);
            if (nextData.mType == 1) {
                holder.findViewById(R.id.divider_short).setVisibility(View.GONE);
                holder.findViewById(R.id.divider_long).setVisibility(View.VISIBLE);
            } else {
                holder.findViewById(R.id.divider_long).setVisibility(View.GONE);
                holder.findViewById(R.id.divider_short).setVisibility(View.VISIBLE);
            }
        } else {
            holder.findViewById(R.id.divider_short).setVisibility(View.GONE);
            holder.findViewById(R.id.divider_long).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 父节点点击事件.
     * 显示/隐藏 模块．
     */
    private void setNodeClickEvent(BaseRecyclerAdapter.ViewHolder holder, int position, ItemData data) {
        final LineViewText lnv = (LineViewText) holder.findViewById(R.id.lnv_condition);

        final TextView mContentView = lnv.getContentTextView();

        // The flag is stored on the data item, so the expanded state survives rebinding and view
        // recycling.
        if(data.isExpand) {
            hideChildren(data);
            data.isExpand = false;
        } else {
            expandChildren(data);
            data.isExpand = true;
        }

        // The right-side arrow follows the new state, with one drawable when expanded and the
        // other when collapsed.
        mContentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isExpand ? R.drawable.auction_public_arrow2 : R.drawable.auction_public_arrow, 0);
    }

    /**
     * 子菜单点击事件.
     */
    private void setSubClickEvent(BaseRecyclerAdapter.ViewHolder holder, int position, ItemData data) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(this, holder.itemView, position, data);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 selects the parent layout; every other type gets the child layout.
        int layoutId = viewType == 1 ? R.layout.collect_vehicle_condition_parent : R.layout.collect_vehicle_condition_sub;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return ((ItemData) getItem(position)).mType;
    }

    @Override
    public void expandChildren(ItemData data) {
        // Children go in order just after the parent: a parent at index 2 with three children puts
        // them at 3, 4 and 5.
        int position = getDataIndex(data);

        int childCount = data.mChildren.size();
        for (int i=0; i<childCount; i++) {
            insertData(data.mChildren.get(i), position + 1 + i);
        }

        // The whole list is redrawn, which also refreshes the dividers that depend on the next
        // row's type.
        notifyDataSetChanged();
    }

    @Override
    public void hideChildren(ItemData data) {
        // Removes each direct child from the list.
        for (ItemData item : data.mChildren) {
            removeData(item);
        }

        notifyDataSetChanged();
    }
}
