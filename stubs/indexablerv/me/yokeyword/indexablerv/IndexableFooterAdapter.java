// Stand-in for indexablerv's IndexableFooterAdapter: a footer section of extra items below the indexed list.
package me.yokeyword.indexablerv;

import java.util.List;

public abstract class IndexableFooterAdapter<T> extends AbstractHeaderFooterAdapter<T> {

    public IndexableFooterAdapter(String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
    }
}
