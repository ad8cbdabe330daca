// Stand-in for indexablerv's header/footer adapter base: a section of extra items with its own index letter, title and view holders.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractHeaderFooterAdapter<T> {

    private final String index;
    private final String indexTitle;
    private final List<T> datas;
    IndexableLayout layout;

    /**
     * @param index      the letter shown for the section in the index bar
     * @param indexTitle the section's title row (none when null)
     */
    public AbstractHeaderFooterAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /** View type of the section's items; must differ from the other kinds of rows in the list. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.refresh();
        }
    }

    String getIndex() {
        return index;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    List<T> getItems() {
        return datas;
    }

    void bind(RecyclerView.ViewHolder holder, Object entity) {
        @SuppressWarnings("unchecked")
        T item = (T) entity;
        onBindContentViewHolder(holder, item);
    }

    void onItemClick(View v, int currentPosition, Object entity) {
    }
}
