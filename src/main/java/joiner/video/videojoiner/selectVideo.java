/*
 * Lets the user build an ordered list of mp4 videos, shown as rounded thumbnails in a draggable
 * three-column grid, and returns their paths to the calling activity. Two index-aligned lists,
 * path and bitmaps, hold the state. Each pick goes through a system chooser, then path resolution,
 * then TrimmerActivity, and the trimmed path comes back through onActivityResult to be appended.
 * Tapping a tile selects it for deletion, a long press starts drag mode, and each drag step
 * reorders both lists. Done first asks for an output file name kept in the "filename" preferences,
 * which onCreate resets, and only then returns the paths with RESULT_OK.
 */
package joiner.video.videojoiner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import joiner.video.videojoiner.DynamicGrid.DynamicGridView;
import joiner.video.videojoiner.NewAdds.ShowAdds;

public class selectVideo extends AppCompatActivity {
    private static final String TAG = selectVideo.class.getName();
    /**
     * Copy of the "flag" preference: "1" once a file name has been saved, "0" or empty before
     * that.
     */
    String filenameselected = "0";
    private DynamicGridView gridView;
    FloatingActionButton fabAdd,fabDelete,fabEdit;
    TextView btnDone;
    /**
     * Passed to every DynamicAdapter built in this class.
     */
    int column_count=3;
    /**
     * Paths in grid order; index i matches index i of bitmaps, so every insert, remove, set and
     * reorder here touches both lists at the same index.
     */
    ArrayList<String> path = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    DynamicAdapter gridViewAdapter = null;
    String filemanagerstring;
    /**
     * Key under which the resolved path is handed to TrimmerActivity.
     */
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    /**
     * Size of every thumbnail, taken in onCreate from the placeholder image's intrinsic size.
     */
    int bitmapHeight,bitmapWidth;
    private ShowAdds adbanner;
    RelativeLayout banner;
    /**
     * positionOfVideo is the index of the tile last tapped, used by delete and by the 2002 replace
     * result; count is the index where the next trimmed video is inserted, and the add and delete
     * paths keep it equal to path.size().
     */
    int positionOfVideo,count=0;
    /**
     * Set to 1 once ShowDialog has saved a name; from then on a Done press that cannot return
     * shows the minimum-videos toast.
     */
    int showdialog=0;
    /**
     * True while a tile is selected; Back then clears the selection instead of leaving.
     */
    boolean editFlag=false;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        // Runs first, so the file name is asked for again each time this screen is created.
        clear();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extra = getIntent().getExtras();
        if(extra != null){
            // When the caller passes a "Path" array, it replaces the empty list, count starts at
            // its length, and the grid shows the thumbnails held by videosInfo.
            String [] videoPath = extra.getStringArray("Path");
            path  = new ArrayList<>(Arrays.asList(videoPath));
            count = path.size();
            videosInfo videos = new videosInfo();
            bitmaps = videos.getBitmaps();
        }
        // The placeholder is only measured and then hidden; its intrinsic width and height become
        // the scale target for every thumbnail.
        ImageView v = findViewById(R.id.imageViewSize);
        Drawable drawable = v.getDrawable();
        bitmapWidth = drawable.getIntrinsicWidth();
        bitmapHeight = drawable.getIntrinsicHeight();
        v.setVisibility(View.INVISIBLE);
        banner = findViewById(R.id.banneradd);
        gridView = findViewById(R.id.dynamic_grid);
        gridViewAdapter = new DynamicAdapter(this, bitmaps, column_count);
        gridView.setAdapter(gridViewAdapter);
        btnDone = findViewById(R.id.btn_done);
        fabAdd = findViewById(R.id.fab_add);
        fabDelete = findViewById(R.id.fab_delete);
        fabEdit = findViewById(R.id.fab_edit);
        fabDelete.setVisibility(View.INVISIBLE);
        fabEdit.setVisibility(View.INVISIBLE);
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dexter.withActivity(selectVideo.this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // All three permissions must be granted; path.size() > 4 means five videos
                        // are already held, so a sixth is refused.
                        if (report.areAllPermissionsGranted()){
                            if(path.size() >4){
                                Toast.makeText(selectVideo.this, "You can onl y select 5 videos", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // Opening the chooser cancels any tile selection and hides its
                                // buttons.
                                if(editFlag){
                                    fabDelete.setVisibility(View.INVISIBLE);
                                    fabEdit.setVisibility(View.INVISIBLE);
                                    editFlag=false;
                                }
                                loadVideo();
                            }
                        }else
                            Toast.makeText(selectVideo.this, "This Permission is Required to  ", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });
        fabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both choosers are launched here; only the result tagged 2002 replaces the video
                // at positionOfVideo.
                loadVideo();
                editVideo();
                editFlag=false;
            }
        });
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same index is removed from both lists to keep them aligned, and the adapter
                // is rebuilt so the grid reads the new bitmaps; count drops so the next trimmed
                // video lands at the new end.
                path.remove(positionOfVideo);
                bitmaps.remove(positionOfVideo);
                gridView.setAdapter(new DynamicAdapter(selectVideo.this, bitmaps, column_count));
                count--;
                fabEdit.setVisibility(View.INVISIBLE);
                fabDelete.setVisibility(View.INVISIBLE);
                fabAdd.setVisibility(View.VISIBLE);
                editFlag=false;
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // A flag of "" or "0" means no name is saved yet, so the name dialog opens;
                    // its Save handler repeats the return step itself.
                    SharedPreferences preff= getSharedPreferences("filename",MODE_PRIVATE);
                    filenameselected=preff.getString("flag", "");
                    Log.e("Flag",""+filenameselected);
                    if(filenameselected.equals("") || filenameselected.equals("0"))
                        ShowDialog();
                    // With a saved name and two or more videos, the paths go back in grid order as
                    // a String array under "Path" with RESULT_OK, and the bitmaps are handed to
                    // videosInfo. Otherwise the toast appears when a name was saved in this visit
                    // or the list is empty.
                    if (path.size() > 1 && filenameselected.equals("1")){
                        Intent intent = new Intent();
                        String [] videoPath = new String[path.size()];
                        path.toArray(videoPath);
                        intent.putExtra("Path",videoPath);
                        setResult(RESULT_OK,intent);
                        videosInfo videos = new videosInfo();
                        videos.setBitmaps(bitmaps);
                        finish();
                    }else if(showdialog==1 || path.size() < 1)
                        Toast.makeText(selectVideo.this, "Minimum 2 videos are required", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e){
                    Toast.makeText(getApplicationContext(),""+e,Toast.LENGTH_SHORT).show();
                }
            }
        });
        gridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                // A drop ends drag mode, so another long press is needed to drag again.
                gridView.stopEditMode();
            }
        });
        gridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position){
                Log.d(TAG, "drag started at position " + position);
            }
            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d(TAG, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
                // Each step of a drag moves one entry; applying it at once keeps path and bitmaps
                // in the order the grid shows.
                arrangment(oldPosition,newPosition);
                for(int i=0;i<path.size();i++){
                    String s = path.get(i);
                    Log.d("TAGarr",s);
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id){
                // A long press puts the grid into drag mode at the pressed tile.
                gridView.startEditMode(position);
                return true;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap selects the tile: delete becomes visible while edit stays hidden.
                editFlag=true;
                fabDelete.setVisibility(View.VISIBLE);
                fabEdit.setVisibility(View.GONE);
                positionOfVideo=position;
            }
        });
        adbanner = new ShowAdds(selectVideo.this, banner);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // Like Back: with videos chosen it asks first, and YES discards them.
            confirmDiscard();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // Back unwinds one state per press: drag mode first, then the tile selection, and only
        // then leaving through confirmDiscard.
        if (gridView.isEditMode()) {
            gridView.stopEditMode();
        } else if(editFlag){
            fabDelete.setVisibility(View.INVISIBLE);
            fabEdit.setVisibility(View.INVISIBLE);
            editFlag=false;
        } else {
            confirmDiscard();
        }
    }
    /**
     * With videos chosen, asks before leaving, and YES deletes the intermediate files; with none,
     * just leaves.
     */
    void confirmDiscard(){
        if (path.size() > 0){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(selectVideo.this);
            alertDialog.setTitle("Confirmation");
            alertDialog.setMessage("Are you sure you want discard these videos?");
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ffmpegService.deleteIntermidiateVideos();
                    finish();
                }
            });
            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        } else {
            finish();
        }
    }
    /**
     * Moves the entry at oldPosition to newPosition and shifts the entries between them by one.
     * Example: path [A,B,C,D], old 0, new 2: the loop sets [B,C,C,D], then slot 2 gets A, giving
     * [B,C,A,D]; bitmaps is shifted the same way. bitmaps is changed in place, while path is
     * replaced by a new list.
     */
    void arrangment(int oldPosition,int newPosition){
        String [] intermediateVideos = new String[path.size()];
        path.toArray(intermediateVideos);
        String temp = intermediateVideos[oldPosition];
        Bitmap tempBitmaps = bitmaps.get(oldPosition);
        if(oldPosition>newPosition ){
            for (int i = oldPosition; i > newPosition; --i) {
                intermediateVideos[i] = intermediateVideos[i - 1];
                bitmaps.set(i,bitmaps.get(i-1));
            }
        } else {
            for (int i = oldPosition; i < newPosition; ++i) {
                intermediateVideos[i] = intermediateVideos[i + 1];
                bitmaps.set(i,bitmaps.get(i+1));
            }
        }
        intermediateVideos[newPosition]=temp;
        bitmaps.set(newPosition,tempBitmaps);
        path = new ArrayList<>(Arrays.asList(intermediateVideos));
    }
    /**
     * Request code 1001 marks an added video; the chooser offers only video/mp4.
     */
    void loadVideo(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/mp4");
        startActivityForResult(Intent.createChooser(intent,"Select Video"),1001);
    }
    /**
     * Request code 2002 marks a replacement for the tile at positionOfVideo.
     */
    void editVideo(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/mp4");
        startActivityForResult(Intent.createChooser(intent,"Select Video"),2002);
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);
        // Only RESULT_OK is handled, so a cancelled chooser or trimmer leaves both lists
        // unchanged.
        if(resultCode == RESULT_OK){
            if (requestCode == 1001) {
                Uri uri = intent.getData();
                filemanagerstring = uri.getPath();
                Log.i("TAGDirectpath",filemanagerstring);
                String selectedPath = generatePath(uri,selectVideo.this);
                Log.i("TAGpath",selectedPath+"123");
                // Example: "/storage/clip.mp4" gives fileName "clip.mp4" and extension "mp4". A
                // name without a dot gives lastIndexOf of -1, so the whole name is tested.
                String fileName = selectedPath.substring(selectedPath.lastIndexOf("/")+1);
                String extention = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
                Log.i("TAGvideoname",fileName);
                Log.i("TAGextension",extention);
                if (!(extention.contains("mp4") || extention.contains("MP4")))
                    Toast.makeText(this, "Only mp4 videos are supported", Toast.LENGTH_LONG).show();
                else if (selectedPath != null) {
                    try{
                        // A literal rewrite: "/document/primary:Movies/a.mp4" becomes
                        // "/sdcard/Movies/a.mp4".
                        if (selectedPath.contains("/document/primary:")){
                            selectedPath = selectedPath.replace("/document/primary:","/sdcard/");
                        }
                        Log.i("TAGpath",selectedPath);
                        // setDataSource throws on a file it cannot open; the catch then shows
                        // "Invalid Video" and the trimmer is not started. The audio and video
                        // flags are only logged.
                        MediaMetadataRetriever metaData = new MediaMetadataRetriever();
                        metaData.setDataSource(selectedPath);
                        String audio = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                        String video = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                        Log.i("TAGAV","Audio "+audio+"   Video  "+video);
                        Intent intent2 = new Intent(this, TrimmerActivity.class);
                        intent2.putExtra(EXTRA_VIDEO_PATH, selectedPath);
                        // The trimmed result returns as request 3003.
                        startActivityForResult(intent2,3003);
                    }catch (Exception e){
                        Toast.makeText(this, "Invalid Video", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (requestCode == 2002) {
                Uri uri = intent.getData();
                filemanagerstring = uri.getPath();
                Log.i("TAGDirectpath",filemanagerstring);
                String selectedPath = generatePath(uri,selectVideo.this);
                Log.i("TAGpath",selectedPath+"123");
                String fileName = selectedPath.substring(selectedPath.lastIndexOf("/")+1);
                String extention = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
                Log.i("TAGvideoname",fileName);
                Log.i("TAGextension",extention);
                if (!(extention.contains("mp4") || extention.contains("MP4")))
                    Toast.makeText(this, "Only mp4 videos are supported", Toast.LENGTH_LONG).show();
                else if (selectedPath != null) {
                    try{
                        if (selectedPath.contains("/document/primary:")){
                            selectedPath = selectedPath.replace("/document/primary:","/sdcard/");
                        }
                        Log.i("TAGpath",selectedPath);
                        // Overwrites both lists at positionOfVideo and rebuilds the adapter so the
                        // grid shows the new thumbnail.
                        path.set(positionOfVideo, selectedPath);
                        Bitmap bitmap = Bitmap.createScaledBitmap(imageFromVideo(selectedPath), bitmapWidth, bitmapHeight, true);
                        bitmaps.set(positionOfVideo,getRoundedCornerBitmap(bitmap,10));
                        gridView.setAdapter(new DynamicAdapter(selectVideo.this, bitmaps, column_count));
                    }catch (Exception e){
                        Toast.makeText(this, "Invalid Video", Toast.LENGTH_SHORT).show();
                    }
                }
                // The tile selection is reset whether or not the replacement succeeded.
                fabEdit.setVisibility(View.INVISIBLE);
                fabDelete.setVisibility(View.INVISIBLE);
                fabAdd.setVisibility(View.VISIBLE);
            }
            if (requestCode == 3003){
                try {
                    // TrimmerActivity returns the trimmed file under "path". The bitmap is built
                    // before either list changes, so a null frame makes createScaledBitmap throw
                    // and the catch adds nothing.
                    String videoPath = intent.getStringExtra("path");
                    Bitmap bitmap = Bitmap.createScaledBitmap(imageFromVideo(videoPath), bitmapWidth, bitmapHeight, true);
                    // The bitmap is appended at the end and the path inserted at count; these are
                    // the same index while count equals path.size().
                    bitmaps.add(bitmaps.size(),getRoundedCornerBitmap(bitmap,10));
                    path.add(count, videoPath);
                    count++;
                    gridView.setAdapter(new DynamicAdapter(selectVideo.this, bitmaps, column_count));
                } catch (Exception e){
                    Toast.makeText(this, "Cant trim this video", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public String generatePath(Uri uri, Context context){
        String selectedPath=null;
        boolean isKitkat = Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT;
        if(isKitkat){
            selectedPath =generateFromKitkat(uri,context);
        }
        if(selectedPath!=null){
            return selectedPath;
        }
        Cursor cursor = context.getContentResolver().query(uri,new String[]{MediaStore.MediaColumns.DATA},null,null,null);
        if(cursor!=null){
            if(cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                selectedPath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if(selectedPath==null){
            selectedPath=uri.getPath();
        }
        return selectedPath;
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String generateFromKitkat(Uri uri, Context context){
        String selectePath=null;
        try {
            if(DocumentsContract.isDocumentUri(context,uri)){
                String wholeId = DocumentsContract.getDocumentId(uri);
                String id = wholeId.split(":")[1];
                String column[] = {MediaStore.Video.Media.DATA};
                String Selection = MediaStore.Video.Media._ID + "=?";
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,column,Selection,new String[]{id},null);
                int columnIndex = cursor.getColumnIndex(column[0]);
                if(cursor.moveToFirst()){
                    selectePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }catch (Exception e){
            Toast.makeText(this, "Invalid File", Toast.LENGTH_SHORT).show();
            return null;
        }
        return selectePath;
    }

    Bitmap imageFromVideo(String videoPath) {
        // The call returns null when no frame can be read.
        return ThumbnailUtils.createVideoThumbnail(videoPath,MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Paints an opaque rounded rectangle with corner radius pixels on a transparent canvas of the
     * same size. It then draws the source with SRC_IN, which keeps source pixels only where that
     * shape has alpha, so the corners come out transparent. The gray fill never shows, because
     * SRC_IN keeps the source colours.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = Color.parseColor("#424242");
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
    /**
     * Uses the framework AlertDialog with a custom layout holding the name field.
     */
    public void ShowDialog( )
    {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.customdialog, null);
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView.findViewById(R.id.userinput);
        // The dialog is not cancelable, so it only closes through Save, which opens it again when
        // the name is empty.
        alertDialogBuilder.setCancelable(false).setPositiveButton("Save", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id) {
                if (TextUtils.isEmpty(userInput.getText().toString())) {
                    userInput.setError("Enter File Name");
                    // Save always closes this dialog, so the name is asked for again.
                    Toast.makeText(context, "Enter File Name", Toast.LENGTH_SHORT).show();
                    ShowDialog();
                }
                else
                {
                    // The name goes under "fname" and the flag becomes "1"; commit writes
                    // synchronously, so the re-read just below already sees "1".
                    SharedPreferences prefs= getSharedPreferences("filename",MODE_PRIVATE);
                    SharedPreferences.Editor edt = prefs.edit();
                    edt.putString("fname",""+ userInput.getText().toString().trim());
                    edt.putString("flag","1");
                    edt.commit();
                    showdialog=1;
                    try{
                        SharedPreferences preff= getSharedPreferences("filename",MODE_PRIVATE);
                        filenameselected=preff.getString("flag", "");
                        Log.e("Flag",""+filenameselected);
                        // Because the flag was just set to "1", the dialog does not reopen here.
                        // With fewer than two videos the dialog simply closes, and the next Done
                        // press shows the minimum-videos toast because showdialog is now 1.
                        if(filenameselected.equals("") || filenameselected.equals("0"))
                            ShowDialog();
                        if (path.size() > 1 && filenameselected.equals("1")){
                            Intent intent = new Intent();
                            String [] videoPath = new String[path.size()];
                            path.toArray(videoPath);
                            intent.putExtra("Path",videoPath);
                            setResult(RESULT_OK,intent);
                            videosInfo videos = new videosInfo();
                            videos.setBitmaps(bitmaps);
                            finish();
                        }
                    }
                    catch (Exception e)
                    {   Log.e("showdialog",""+e);

                    }
                }
            }
        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
         // A new ShowAdds is built on every resume with the banner layout, in addition to the one
         // made in onCreate.
         adbanner = new ShowAdds(selectVideo.this, banner);
    }
    /**
     * Empties the saved name and sets the flag to "0", so Done asks for a name again.
     */
    private  void clear() {
        SharedPreferences prefs= getSharedPreferences("filename",MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.putString("fname","");
        edt.putString("flag","0");
        edt.commit();
    }
}
