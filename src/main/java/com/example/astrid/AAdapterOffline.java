/*
 * Shows stored offline entries in a RecyclerView list, one course_rv_item row per AModelOffline.
 * ListAdapter uses DIFF_CALLBACK to work out which rows to insert, remove or rebind when a new
 * list is submitted. onBindViewHolder fills each recycled ViewHolder: it takes a label from the
 * first pipe-separated token of the entry status and decodes two Base64 photos. Row clicks go
 * through the ViewHolder to the OnItemClickListener registered with setOnItemClickListener.
 */
package com.example.astrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class AAdapterOffline extends ListAdapter<AModelOffline, AAdapterOffline.ViewHolder> {
    String KANTOR = "";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public Context context;

    private OnItemClickListener listener;
    AAdapterOffline() {
        super(DIFF_CALLBACK);
    }

    /**
     * Static, so every adapter instance shares one callback.
     */
    private static final DiffUtil.ItemCallback<AModelOffline> DIFF_CALLBACK = new DiffUtil.ItemCallback<AModelOffline>() {
        @Override
        public boolean areItemsTheSame(AModelOffline oldItem, AModelOffline newItem) {
            // Two entries count as the same row when their ids match, even if other fields
            // changed.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(AModelOffline oldItem, AModelOffline newItem) {
            // Contents match only if all fourteen listed fields are equal, so a change in any one
            // of them, the Base64 photos included, makes the row rebind.
            return oldItem.getNodtt().equals(newItem.getNodtt()) &&
                    oldItem.getNopbp().equals(newItem.getNopbp()) &&
                    oldItem.getNamapenerima().equals(newItem.getNamapenerima()) &&
                    oldItem.getNikpengganti().equals(newItem.getNikpengganti()) &&
                    oldItem.getAlamatpengganti().equals(newItem.getAlamatpengganti()) &&
                    oldItem.getAlasanpengganti().equals(newItem.getAlasanpengganti()) &&
                    oldItem.getStatusentri().equals(newItem.getStatusentri()) &&
                    oldItem.getPhoto().equals(newItem.getPhoto()) &&
                    oldItem.getPhotoktp().equals(newItem.getPhotoktp()) &&
                    oldItem.getLatitude().equals(newItem.getLatitude()) &&
                    oldItem.getLongitude().equals(newItem.getLongitude()) &&
                    oldItem.getRt().equals(newItem.getRt()) &&
                    oldItem.getRw().equals(newItem.getRw()) &&
                    oldItem.getTanggal().equals(newItem.getTanggal());
        }
    };

    @Override
    public AAdapterOffline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_rv_item, parent, false);
        return new AAdapterOffline.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AAdapterOffline.ViewHolder holder, int position) {
        AModelOffline model = getEntryAt(position);
        String STT    = model.getStatusentri().toString();
        // The pipe is escaped because split takes a regex, where a bare | means alternation. For
        // example, "1|abc" gives STT2[0] = "1" and the label PBP_PENGGANTI. An empty status splits
        // to [""] and falls through to the final else.
        String[] STT2  = STT.split("\\|");
        String STTENTRI;
        if (STT2[0].equalsIgnoreCase("0")) {
            STTENTRI = "PBP_NORMAL";
            holder.txtid.setText(model.getId()+"/"+STTENTRI);
            // Recycled holders may still show an address from an earlier row, so the view is
            // hidden explicitly.
            holder.txtalamat.setVisibility(View.GONE);
        } else if (STT2[0].equalsIgnoreCase("1")){
            STTENTRI = "PBP_PENGGANTI";
            holder.txtid.setText(model.getId()+"/"+STTENTRI);
            holder.txtalamat.setText(model.getAlamatpengganti() +" RW "+ model.getRw() +" RT "+ model.getRt());
            // Only codes 1 and 2 show the replacement address with its RW and RT.
            holder.txtalamat.setVisibility(View.VISIBLE);
        } else if (STT2[0].equalsIgnoreCase("2")){
            STTENTRI = "PBP_PERWAKILAN";
            holder.txtid.setText(model.getId()+"/"+STTENTRI);
            holder.txtalamat.setText(model.getAlamatpengganti() +" RW "+ model.getRw() +" RT "+ model.getRt());
            holder.txtalamat.setVisibility(View.VISIBLE);
        } else {
            STTENTRI = "PBP_PERWAKILAN_KHUSUS";
            holder.txtid.setText(model.getId()+"/"+STTENTRI);
            holder.txtalamat.setVisibility(View.GONE);
        }
        String NIKNYA = model.getNikpengganti();
        // TextUtils.isEmpty is true for both null and "", so either case shows "-".
        if (TextUtils.isEmpty(model.getNikpengganti())) {
            NIKNYA = "-";
        }
        holder.txtnodtt.setText(model.getNodtt());
        holder.txtnopbp.setText(model.getNopbp());
        holder.txtnamapenerima.setText(model.getNamapenerima());
        holder.txtnik.setText(NIKNYA);
        holder.txtlatitude.setText(model.getLatitude()+" | "+model.getLongitude());
        holder.txttanggal.setText(model.getTanggal());
        // Both images are cleared first so that a recycled row never keeps the previous entry's
        // photos when decoding fails.
        holder.imgphoto.setImageBitmap(null);
        holder.imgphotoktp.setImageBitmap(null);
        try
        {
            // Base64.decode throws IllegalArgumentException on malformed input. Since one try
            // covers both photos, a failure on the first also skips the KTP photo.
            byte[] imageAsBytes = Base64.decode(model.getPhoto(), Base64.DEFAULT);
            // BitmapFactory returns null rather than throwing for bytes it cannot decode, which
            // leaves the ImageView empty.
            Bitmap bmp    = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            holder.imgphoto.setImageBitmap(bmp);
            byte[] imageBytes = Base64.decode(model.getPhotoktp(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            holder.imgphotoktp.setImageBitmap(decodedImage);
        } catch (Exception e) {
            // invalid image data leaves the remaining images empty
        }
    }

    /**
     * Public access to ListAdapter's protected getItem, so callers can read the entry at a
     * position.
     */
    public AModelOffline getEntryAt(int position) {
        return getItem(position);
    }

    /**
     * Declared non-static so the click handler can read the adapter's listener and call getItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtnodtt,txtnopbp,txtnamapenerima,txtnik,txtlatitude,txttanggal,txtid,txtalamat;
        ImageView imgphoto, imgphotoktp;
        ViewHolder(View itemView) {
            super(itemView);
            txtid = itemView.findViewById(R.id.txtid);
            txtnodtt  = itemView.findViewById(R.id.txtnodtt);
            txtnopbp  = itemView.findViewById(R.id.txtnopbp);
            txtnamapenerima  = itemView.findViewById(R.id.txtnamapenerima);
            txtnik  = itemView.findViewById(R.id.txtnik);
            imgphoto    = itemView.findViewById(R.id.imgphoto);
            imgphotoktp    = itemView.findViewById(R.id.imgphotoktp);
            txtlatitude = itemView.findViewById(R.id.txtlatitude);
            txtalamat   = itemView.findViewById(R.id.txtalamat);
            txttanggal = itemView.findViewById(R.id.txttanggal);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, not bind time, because rows shift as the
                    // list changes.
                    int position = getAdapterPosition();
                    // NO_POSITION appears while the item is being removed or the layout is
                    // pending. A null listener makes clicks do nothing.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItem(position));
                    }
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(AModelOffline model);
    }

    /**
     * Replaces any earlier listener. Passing null turns off click delivery.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
