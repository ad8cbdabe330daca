/*
 * Shows a detail page for one function entry. onCreateView inflates the layout and looks up the
 * label views and an image container. onActivityCreated runs afterwards and reads a Details object
 * and an int WorkId from the fragment arguments. The functionss header fields of Details are
 * written into the labels, and WorkId chooses which Details list supplies the image names. Those
 * names are gathered into imgList and handed to addImage, which creates one ImageView per name in
 * the container and lets Glide load each picture from a fixed remote base path.
 */
package com.evsavia.mobileoffice.old.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.Details;
import com.evsavia.mobileoffice.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends Fragment {
    /**
     * Container that addImage fills. It is found in onCreateView, so addImage can only work after
     * that has run.
     */
    private LinearLayout iv_container;
    private Details details;
    /**
     * Raw list of image names for the current WorkId. The matching switch case replaces it with a
     * new list before filling it.
     */
    private ArrayList imgList;
    private TextView mFunactionSystem;
    private TextView department;
    private TextView systemAdmin;
    private TextView tv_tel;
    private TextView tv_introduce;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout_ attributes are not applied here.
        // The fragment host attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_detail, null);
        //初始化界面
        iv_container = (LinearLayout) view.findViewById(R.id.iv_container);
        // These lookups must happen here because onActivityCreated writes to the fields right
        // away.
        mFunactionSystem = (TextView) view.findViewById(R.id.funaction_system);
        department = (TextView) view.findViewById(R.id.department);
        systemAdmin = (TextView) view.findViewById(R.id.system_admin);
        tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);

        return view;

    }


    /**
     * Activity创建完成后才调用此方法
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so every view field is already set. With no arguments
        // nothing is filled and the container stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "Datas" entry must hold a Details object. If it is missing, details is null and
            // the calls below throw; a null functionss throws as well.
            details = (Details) bundle.getSerializable("Datas");
            // Prints WorkId to standard output only. The switch reads the value again further
            // down.
            System.out.println(bundle.getInt("WorkId"));
            // functionss supplies the four header lines and the description whatever the WorkId
            // is.
            Details.FunctionssBean functionss = details.getFunctionss();
            // Appends to the text already in the label, so the layout text stays as a prefix: a
            // label reading Name: with the name ABC shows Name:ABC.
            mFunactionSystem.setText(mFunactionSystem.getText() + functionss.getName());
            department.setText(department.getText() + functionss.getDepartment());
            systemAdmin.setText(systemAdmin.getText() + functionss.getSystemAdmin());
            tv_tel.setText(tv_tel.getText() + functionss.getSystemContact());
            // Unlike the fields above, the description replaces the label text instead of
            // appending to it.
            tv_introduce.setText(functionss.getModuleDesc());
            // Bundle.getInt returns 0 when the key is absent. 0 matches no case and lands on
            // default, so no images are shown.
            int workId = bundle.getInt("WorkId");

            // Every case follows one pattern. It makes a new imgList, fetches one list from
            // details and copies each element's getImage result into imgList in order. It calls
            // addImage only when that list is non-null and non-empty. Cases differ only in the
            // getter and the element type.
            switch (workId) {
                case 211:

                    // The elements are plain image-name strings, even though the field itself is a
                    // raw ArrayList.
                    imgList = new ArrayList<String>();
                    List<Details.RichengBean> rcdatas = details.getRicheng();
                    // A null or empty list skips addImage, so the container gets no images for
                    // this id.
                    if (rcdatas != null && rcdatas.size()>0){
                        for (int i = 0; i < rcdatas.size(); i++) {
                            Details.RichengBean rcdata = rcdatas.get(i);
                            String image = rcdata.getImage();
                            // Each name is also printed, in this case only.
                            System.out.println(image);
                            // Names keep the list's order, which becomes the order of the
                            // ImageViews in the container.
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    // Each break keeps a case from falling into the next one. A fall-through would
                    // replace imgList and add a second set of images.
                    break;

                case 233:

                    imgList = new ArrayList<String>();
                    List<Details.Leave> qxjDatas = details.getQingxiaojia();
                    if (qxjDatas != null && qxjDatas.size()>0){
                        for (int i = 0; i < qxjDatas.size(); i++) {
                            Details.Leave qxjData = qxjDatas.get(i);
                            // A null image value is not filtered out and still gets its own
                            // ImageView.
                            String image = qxjData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                case 232:
                    imgList = new ArrayList<String>();
                    List<Details.QiandaoBean> qddatas = details.getQiandao();
                    if (qddatas != null && qddatas.size()>0){
                        for (int i = 0; i < qddatas.size(); i++) {
                            Details.QiandaoBean qddata = qddatas.get(i);
                            String image = qddata.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }


                    break;

                case 212:
                    imgList = new ArrayList<String>();
                    // Each element contributes exactly one entry, so the image count equals the
                    // list size.
                    List<Details.GongwenBean> gwdatas = details.getGongwen();
                    if (gwdatas != null && gwdatas.size()>0){
                        for (int i = 0; i < gwdatas.size(); i++) {
                            Details.GongwenBean gwdata = gwdatas.get(i);
                            String image = gwdata.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    break;

                case 243:
                    imgList = new ArrayList<String>();
                    List<Details.KuaidiBean> kddatas = details.getKuaidi();
                    if (kddatas != null && kddatas.size()>0){
                        for (int i = 0; i < kddatas.size(); i++) {
                            Details.KuaidiBean kddata = kddatas.get(i);
                            String image = kddata.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                case 213:

                    imgList = new ArrayList<String>();
                    List<Details.FeikongBean> pddatas = details.getFeikong();
                    if (pddatas != null && pddatas.size()>0){
                        for (int i = 0; i < pddatas.size(); i++) {
                            Details.FeikongBean pddata = pddatas.get(i);
                            String image = pddata.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                // Cases 279, 287 and 289 read three different lists whose elements share the type
                // Details.DeskWork.
                case 279:
                    imgList = new ArrayList<String>();
                    List<Details.DeskWork> yunweidatas = details.getYunwei();
                    if (yunweidatas != null && yunweidatas.size()>0){
                        for (int i = 0; i < yunweidatas.size(); i++) {
                            Details.DeskWork yunweidata = yunweidatas.get(i);
                            String image = yunweidata.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);

                    }

                    break;
                case 287:
                    imgList = new ArrayList<String>();
                    List<Details.DeskWork> xchydatas = details.getXchy();
                    if (xchydatas != null && xchydatas.size()>0){
                        for (int i = 0; i < xchydatas.size(); i++) {
                            Details.DeskWork xchydata = xchydatas.get(i);
                            String image = xchydata.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    break;
                case 289:
                    imgList = new ArrayList<String>();
                    List<Details.DeskWork> entrustDatas = details.getEntrust();
                    if (entrustDatas != null && entrustDatas.size()>0){
                        for (int i = 0; i < entrustDatas.size(); i++) {
                            Details.DeskWork entrustData = entrustDatas.get(i);
                            String image = entrustData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    break;
                // From here on, every case except 214 reads a list of Details.Travel elements,
                // including case 244 at the end.
                case 291:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> travelDatas = details.getTravel();
                    if (travelDatas != null && travelDatas.size()>0) {
                        for (int i = 0; i < travelDatas.size(); i++) {
                            Details.Travel travelData = travelDatas.get(i);
                            String image = travelData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 293:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> htglDatas = details.getHtgl();
                    if (htglDatas != null && htglDatas.size()>0) {
                        for (int i = 0; i < htglDatas.size(); i++) {
                            Details.Travel htglData = htglDatas.get(i);
                            String image = htglData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                // The case labels are not in numeric order. Dispatch does not depend on the order
                // in which they are written.
                case 308:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> jxglDatas = details.getJxgl();
                    if (jxglDatas != null && jxglDatas.size()>0) {
                        for (int i = 0; i < jxglDatas.size(); i++) {
                            Details.Travel jxglData = jxglDatas.get(i);
                            String image = jxglData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 298:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> ygzzDatas = details.getYgzz();
                    if (ygzzDatas != null && ygzzDatas.size()>0) {
                        for (int i = 0; i < ygzzDatas.size(); i++) {
                            Details.Travel ygzzData = ygzzDatas.get(i);
                            String image = ygzzData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    break;
                case 299:
                    imgList = new ArrayList<String>();
                    List<Details.Travel> hyglDatas = details.getHygl();
                    if (hyglDatas != null && hyglDatas.size()>0) {
                        for (int i = 0; i < hyglDatas.size(); i++) {
                            Details.Travel hyglData = hyglDatas.get(i);
                            String image = hyglData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 300:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> wdzxDatas = details.getWdzx();
                    if (wdzxDatas != null && wdzxDatas.size()>0) {
                        for (int i = 0; i < wdzxDatas.size(); i++) {
                            Details.Travel wdzxData = wdzxDatas.get(i);
                            String image = wdzxData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 301:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> xzfwDatas = details.getXzfw();
                    if (xzfwDatas != null && xzfwDatas.size()>0) {
                        for (int i = 0; i < xzfwDatas.size(); i++) {
                            Details.Travel xzfwData = xzfwDatas.get(i);
                            String image = xzfwData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 302:
                    imgList = new ArrayList<String>();
                    List<Details.Travel> dbglDatas = details.getDbgl();
                    if (dbglDatas != null && dbglDatas.size()>0) {
                        for (int i = 0; i < dbglDatas.size(); i++) {
                            Details.Travel dbglData = dbglDatas.get(i);
                            String image = dbglData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                case 314:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> yzxtDatas = details.getYzxt();
                    if (yzxtDatas != null && yzxtDatas.size()>0) {
                        for (int i = 0; i < yzxtDatas.size(); i++) {
                            Details.Travel yzxtData = yzxtDatas.get(i);
                            String image = yzxtData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    break;

                case 327:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> tsxtDatas = details.getTsxt();
                    if (tsxtDatas != null && tsxtDatas.size()>0) {
                        for (int i = 0; i < tsxtDatas.size(); i++) {
                            Details.Travel tsxtData = tsxtDatas.get(i);
                            String image = tsxtData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                case 328:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> ssxhDatas = details.getSsxh();
                    if (ssxhDatas != null && ssxhDatas.size()>0) {
                        for (int i = 0; i < ssxhDatas.size(); i++) {
                            Details.Travel ssxhData = ssxhDatas.get(i);
                            String image = ssxhData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 353:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> gljscDatas = details.getGljsc();
                    if (gljscDatas != null && gljscDatas.size()>0) {
                        for (int i = 0; i < gljscDatas.size(); i++) {
                            Details.Travel gljscData = gljscDatas.get(i);
                            String image = gljscData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }

                    break;
                case 354:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> jgbsDatas = details.getJgbs();
                    if (jgbsDatas != null && jgbsDatas.size()>0) {
                        for (int i = 0; i < jgbsDatas.size(); i++) {
                            Details.Travel jgbsData = jgbsDatas.get(i);
                            String image = jgbsData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                case 355:

                    imgList = new ArrayList<String>();
                    List<Details.Travel> wdxtDatas = details.getWdxt();
                    if (wdxtDatas != null && wdxtDatas.size()>0) {
                        for (int i = 0; i < wdxtDatas.size(); i++) {
                            Details.Travel wdxtData = wdxtDatas.get(i);
                            String image = wdxtData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;
                // The only case that reads Details.OaBean elements.
                case 214:

                    imgList = new ArrayList<String>();
                    List<Details.OaBean> oaDatas = details.getOa();
                    if (oaDatas != null && oaDatas.size()>0) {
                        for (int i = 0; i < oaDatas.size(); i++) {
                            Details.OaBean oaData = oaDatas.get(i);
                            String image = oaData.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;

                case 244:
                    //报销差旅功能
                    imgList = new ArrayList<String>();
                    List<Details.Travel> bxcxData = details.getBxcx();
                    if (bxcxData != null && bxcxData.size()>0){
                        for (int i = 0; i < bxcxData.size(); i++) {
                            Details.Travel work = bxcxData.get(i);
                            String image = work.getImage();
                            imgList.add(image);
                        }
                        addImage(imgList);
                    }
                    break;



                // Any other WorkId, including 0 from a missing key, keeps only the header text set
                // above.
                default:
                    break;



            }
        }
    }

    /**
     * Adds one ImageView per element after any children already in iv_container and starts an
     * asynchronous Glide load into each. Elements are used only through string concatenation, so
     * each is turned into text.
     */
    private void addImage(List imgList) {

        // The 13 dp gap is converted to pixels once for the current screen and reused for every
        // image.
        int dp2px = DensityUtil.dp2px(getActivity(), 13);

        // An empty list adds nothing; the callers already skip empty lists.
        for (int i = 0; i < imgList.size(); i++) {

            //动态创建ImageView对象
            ImageView imageView = new ImageView(getActivity());
            //设置imagView的缩放格式
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //设置LayoutParams
            LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Width wraps the loaded picture and height fills the container. Only images after the
            // first get a left margin, so for three images the margins are 0, gap, gap. The gap
            // falls between images, never before the first one.
            linearLp.leftMargin = (i==0)?0:dp2px;
            imageView.setLayoutParams(linearLp);
            //将imageView添加到容器
            iv_container.addView(imageView);

            // The view is already in the container, so Glide fills it whenever the load finishes.
            // The element string is appended to a fixed base path. DiskCacheStrategy.SOURCE keeps
            // the original downloaded data in the disk cache, and fitCenter scales the picture to
            // fit while keeping its aspect ratio. getActivity is the Glide context, so this needs
            // the fragment to be attached.
            Glide.with(getActivity())
                    .load("https://mobile-office.example/images/guanggao/" + imgList.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .fitCenter()
                    .into(imageView);
        }
    }
}
