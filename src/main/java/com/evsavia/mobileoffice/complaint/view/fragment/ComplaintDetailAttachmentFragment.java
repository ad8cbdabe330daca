/*
 * Shows a complaint's attachments one processing stage at a time. The stage entries come from the
 * host ComplaintDetailActivity in initData, which loads stage 0 first; after that each radio
 * button maps to a fixed stage index. dealAttachmentData flattens the chosen stage's file-type
 * groups into header and file rows for ComplaintAttachmentsDataListAdapter. A tap on a row opens
 * that row's file address in SapFilesReaderActivity. lv_attach_list and compl_clgcs are shared by
 * these steps, so initView must have run before any stage is loaded.
 */
package com.evsavia.mobileoffice.complaint.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintAttachmentsDataListAdapter;
import com.evsavia.mobileoffice.complaint.beans.Compl_clgc;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintDetailActivity;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesReaderActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintDetailAttachmentFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Stage entries, indexed by the stage positions 0 to 5 used in onCheckedChanged; null until
     * initData runs.
     */
    private List<Compl_clgc> compl_clgcs;
    private TextView mTime;
    private RadioGroup rg_attach_tag;
    /**
     * Rebuilt by dealComplaintTags; initData only checks whether the result came back null.
     */
    private List<String> compl_clgc_ctags;
    private RadioButton rb_receive,rb_transfer, rb_notify, rb_check,rb_approval, rb_feedback;
    private ListView lv_attach_list;
    @Override
    public View initView() {
        // With a null parent the view is returned unattached, and the root's layout_ attributes
        // are not turned into layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complaint_detail_attachments, null, false);
        mTime = (TextView) view.findViewById(R.id.tv_time);
        rg_attach_tag = (RadioGroup) view.findViewById(R.id.rg_attach_tag);
        // Only later check changes reach onCheckedChanged; the button checked in the layout at
        // start is not reported, which is why initData loads stage 0 itself.
        rg_attach_tag.setOnCheckedChangeListener(this);
        rg_attach_tag=(RadioGroup)view.findViewById(R.id.rg_attach_tag);

        rb_transfer =(RadioButton)view.findViewById(R.id.rb_transfer);
        rb_notify =(RadioButton)view.findViewById(R.id.rb_notify);
        rb_check =(RadioButton)view.findViewById(R.id.rb_check);
        rb_approval =(RadioButton)view.findViewById(R.id.rb_approval);
        rb_feedback =(RadioButton)view.findViewById(R.id.rb_feedback);
         lv_attach_list = (ListView) view.findViewById(R.id.lv_attach_list);
        return view;
    }

    @Override
    public void initData() {
        // The cast requires the host activity to be ComplaintDetailActivity, otherwise a
        // ClassCastException is thrown.
        compl_clgcs = ((ComplaintDetailActivity) getActivity()).getComplaintDetailData().getCompl_clgclist();
        List<String> tags=dealComplaintTags(compl_clgcs);
        // tags is null when there are no stage entries. Then nothing is loaded, and the list keeps
        // the visibility set in the layout.
        if (tags !=null){
            //默认显示第一个标签（受理）的附件
            dealAttachmentData(0);
        }
    }

    /**
     * 取出所有标签，没有数据时返回 null
     */
    private List<String> dealComplaintTags(List<Compl_clgc> compl_clgcs) {
        // Null and empty input both give null rather than an empty list, so the caller needs only
        // a null check.
        if (compl_clgcs !=null&&compl_clgcs.size()>0){
            compl_clgc_ctags =new ArrayList<String>();
            for (int i = 0; i < compl_clgcs.size(); i++) {
                compl_clgc_ctags.add(compl_clgcs.get(i).getCompl_clgc());
            }
            return compl_clgc_ctags;
        }else {
            return null;
        }

    }

    /**
     * 根据标签来显示对应的附件，列表里依次是类型标题和该类型下的文件
     */
    private void dealAttachmentData(int position) {
        //该标签没有数据时不显示列表
        if (compl_clgcs == null || position >= compl_clgcs.size()) {
            lv_attach_list.setVisibility(View.GONE);
            return;
        }
        // Here position is the stage index; a stage in range can still have a null or empty
        // file-type list, which goes to the else branch.
        List<Compl_clgc.FiletypelistBean> filetypelistBeans = compl_clgcs.get(position).getFiletypelist();
        if(filetypelistBeans!=null&&filetypelistBeans.size()>0){

            // Header maps go into both lists as the same instances, so fileTypes holds exactly the
            // header rows that appear in rows.
            List<Map<String, String>> fileTypes =new ArrayList<Map<String, String>>();

            List<Map<String, String>>  rows = new ArrayList<Map<String, String>>();
            // The type groups are flattened into one list. Example: type A with files a1 and a2,
            // then type B with no files, gives rows [A, a1, a2, B] and fileTypes [A, B].
            for (int i = 0; i < filetypelistBeans.size(); i++) {

                    Map<String, String> type = new HashMap<String, String>();
                    // Header rows carry only itemTitle, with no fileaddress key.
                    type.put("itemTitle",filetypelistBeans.get(i).getTypenames());
                    fileTypes.add(type);
                    rows.add(type);


                    if(filetypelistBeans.get(i).getFile_list()!=null&&filetypelistBeans.get(i).getFile_list().size()>0){
                        for (int j = 0; j < filetypelistBeans.get(i).getFile_list().size(); j++) {
                            Map<String, String> map = new HashMap<String, String>();
                            // File rows join name and address with a bar, e.g. name r.pdf and
                            // address d/1 give r.pdf|d/1; the address is also stored alone under
                            // fileaddress for the click handler.
                            map.put("itemTitle",filetypelistBeans.get(i).getFile_list().get(j).getFilename()+"|"+filetypelistBeans.get(i).getFile_list().get(j).getFileaddress());;
                            map.put("fileaddress",filetypelistBeans.get(i).getFile_list().get(j).getFileaddress());
                            rows.add(map);
                        }
                    }



            }
            ComplaintAttachmentsDataListAdapter complaintAttachmentsDataListAdapter = new ComplaintAttachmentsDataListAdapter(getActivity(), rows, fileTypes);
            lv_attach_list.setAdapter(complaintAttachmentsDataListAdapter);
            lv_attach_list.setVisibility(View.VISIBLE);
            // The click position indexes rows, because the adapter was built over rows. It is
            // a separate value from the tag position passed into this method.
            lv_attach_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // For a header row the map has no fileaddress, so get returns null and that null
                  // is passed to actionStart.
                  SapFilesReaderActivity.actionStart(mContext,rows.get(position).get("fileaddress"));

                }
            });
        }else {                 //附件为空

            lv_attach_list.setVisibility(View.GONE);

        }






    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button id maps to a stage index from 0 to 5; an index beyond the stage count hides
        // the list, and ids not listed do nothing.
        switch (checkedId){
            case R.id.rb_receive:
                dealAttachmentData(0);
                break;
            case R.id.rb_transfer:
                dealAttachmentData(1);
                break;
            case R.id.rb_notify:
                dealAttachmentData(2);
                break;
            case R.id.rb_check:
                dealAttachmentData(3);
                break;
            case R.id.rb_approval:
                dealAttachmentData(4);
                break;
            case R.id.rb_feedback:
                dealAttachmentData(5);
                break;

        }
    }
}
