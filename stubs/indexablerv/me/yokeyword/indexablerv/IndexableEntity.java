// Stand-in for indexablerv's IndexableEntity: an item that names the text it is indexed by and takes back its pinyin.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the item is grouped and sorted by (e.g. a name). */
    String getFieldIndexBy();

    /** Gets the index text back, trimmed. */
    void setFieldIndexBy(String indexField);

    /** Gets the pinyin of the index text (lower case, no tones). */
    void setFieldPinyinIndexBy(String pinyin);
}
