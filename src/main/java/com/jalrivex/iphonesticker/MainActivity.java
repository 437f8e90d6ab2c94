/*
 * Lets the user pick a gallery image, crop it square, show it, drop text stickers on it by touch,
 * and then capture the result for sharing. A pick result from onActivityResult goes to beginCrop,
 * which saves the crop destination in imageFilePath. The crop result decodes that file, applies
 * its EXIF rotation and marks imageStatus ready. Confirming the text dialog sets stickerText and
 * stickerStatus, after which each touch-down on the image adds a StickerView. ProgressTask
 * captures the image area and starts ShareActivity, and the cancel dialog undoes the image,
 * stickers and both flags.
 */
package com.jalrivex.iphonesticker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.jalrivex.iphonesticker.common.Sense;
import com.jalrivex.iphonesticker.common.SenseBarActivitiy;
import com.jalrivex.iphonesticker.common.StickerView;
import com.jalrivex.iphonesticker.common.util.Screen;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends SenseBarActivitiy {

  public static final String DEFINE_LOG = "Main Activity";
  /**
   * Each pair of status constants is compared only against its own field, so sharing the values 0
   * and 1 with the request codes does not matter.
   */
  private static final int IMAGE_IS_READY = 0;
  private static final int IMAGE_IS_NOT_READY = 1;
  private static final int READY_TO_MAKE_STICKER = 0;
  private static final int NOT_READY_TO_MAKE_STICKER_YET = 1;
  private static final int PICK_FROM_CAMERA = 0;
  private static final int PICK_FROM_ALBUM = 1;
  private RelativeLayout imageArea;
  private ImageView imageView;
  /**
   * Becomes ready only when the text dialog is confirmed, and returns to not-ready only through
   * the cancel dialog.
   */
  private int stickerStatus = NOT_READY_TO_MAKE_STICKER_YET;
  /**
   * Becomes ready only after a crop result decodes to a bitmap; it gates sharing, the text dialog,
   * sticker creation and the close action in onResume.
   */
  private int imageStatus = IMAGE_IS_NOT_READY;
  /**
   * Applied to each new sticker until the dialog is confirmed again; existing stickers keep their
   * text.
   */
  private String stickerText = "";
  /**
   * Written by beginCrop before the crop starts and read back when the crop result arrives, so the
   * two steps must run in that order.
   */
  private String imageFilePath = "";
  /**
   * Holds each sticker added to imageArea so the cancel dialog can find and remove them.
   */
  private ArrayList<StickerView> stickerList = new ArrayList<StickerView>();

  @Override
  protected void onResume() {
    super.onResume();
    // onActivityResult runs before onResume, so a successful crop has already set imageStatus here
    // and the close action appears as soon as the screen returns.
    if (this.imageStatus == IMAGE_IS_READY) {
      setLeftAction(R.drawable.icon_close, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openCancelDialog();
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    setTitle("센스 스티커");

    imageView = (ImageView) findViewById(R.id.imageView);
    imageArea = (RelativeLayout) findViewById(R.id.imageArea);
    // imageArea holds both the image and the stickers, and it is the view the share task captures.
    imageArea.setDrawingCacheEnabled(true);

    setRightAction(R.drawable.icon_setting, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        startActivity(intent);
      }
    });

    final ImageView trashcan = (ImageView) findViewById(R.id.trashcan);

    imageView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch (View v, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        boolean eventHandled = false;
        // Only a touch-down is consumed, and it is consumed even when no sticker is made; every
        // other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN ) {

          if (MainActivity.this.imageStatus == IMAGE_IS_READY && MainActivity.this.stickerStatus == READY_TO_MAKE_STICKER) {
            // The sticker gets raw screen coordinates, not coordinates relative to imageView.
            StickerView stickerView = new StickerView(getApplicationContext(), rawX, rawY);
            stickerView.setTrashcan(trashcan);
            stickerView.setText(MainActivity.this.stickerText);
            imageArea.addView(stickerView);
            stickerList.add(stickerView);
            Log.i(DEFINE_LOG, "StickerView is created.");
          }
          eventHandled = true;
        }
        return eventHandled;
      }
    });
  }

  public void shareTouchEvent(View view) {
    Log.i(DEFINE_LOG, "ShareButton Touch Event!");

    if (this.imageStatus == IMAGE_IS_READY) {
      // A new task is built on every tap because an AsyncTask instance can be executed only once.
      ProgressTask task = new ProgressTask(this);
      task.execute();
    } else {
      String msg = "우선 이미지를 센스있게 꾸미시고 난 후에 공유가 가능합니다.";
      Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
  }

  public void writeTouchEvent(View view) {
    Log.i(DEFINE_LOG, "WriteButton Touch Event!");

    if (this.imageStatus == IMAGE_IS_READY) {
      doAlertDialog();
    } else {
      String msg = "이미지를 선택하신 후에 스티커를 붙이실 수 있습니다.";
      Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
  }

  public void albumTouchEvent(View view) {
    Log.i(DEFINE_LOG, "AlbumButton Touch Event!");
    // The picked image comes back to onActivityResult under PICK_FROM_ALBUM.
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
    startActivityForResult(intent, PICK_FROM_ALBUM);
  }

  public void beginCrop(Uri source) {
    String filename = Sense.TEMP_PATH  + "cropped_at_" +
            Sense.getSuffixDateString();
    this.imageFilePath = filename;
    Uri dest = Uri.fromFile(new File(filename));
    // asSquare forces a 1:1 crop, and the result returns to onActivityResult under
    // Crop.REQUEST_CROP.
    new Crop(source).output(dest).asSquare().start(this);
  }

  /**
   * 스티커에 넣을 멘트를 입력받는 다이얼로그를 띄어주는 함수
   * 확인을 누르면 입력한 멘트를 저장하고 스티커를 만들 수 있는 상태로 바꾼다.
   * 취소 버튼이 눌려졌을땐 종료한다.
   */
  private void doAlertDialog() {
    AlertDialog.Builder alert = new AlertDialog.Builder(this);

    alert.setTitle("");
    alert.setMessage("사용하고싶은 멘트를 적어주세요");

    // The field is final so the positive-button listener can read its text when the dialog closes.
    final EditText input = new EditText(this);
    alert.setView(input);
    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        String value = input.getText().toString();
        Toast.makeText(getApplicationContext(), "사진 가운데를 꾹눌러주시면 스티커가 생성됩니다!"
                , Toast.LENGTH_SHORT).show();
        MainActivity.this.stickerText = value;
        // From here on, each touch-down on a ready image creates a sticker with this text.
        MainActivity.this.stickerStatus = READY_TO_MAKE_STICKER;

        // Analytics Implementation
        SenseApplication senseApplication = (SenseApplication) MainActivity.this.getApplication();
        // Reports the entered text as the event value, so an empty entry is reported as an empty
        // string.
        senseApplication.report("Message", "Used message", stickerText);

        Log.i(DEFINE_LOG, value);
      }
    });

    alert.setNegativeButton("취소",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog,
                                  int whichButton) {
              }
            });
    alert.show();
  }

  /**
   * 편집 취소 다이얼로그를 띄우는 함수
   * 확인을 누르면 이미지와 붙인 스티커들을 지우고 멘트와 상태값들을 초기화한다.
   */
  private void openCancelDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle("사진 편집 취소");
    dialog.setMessage("편집을 취소하시겠습니까?");
    dialog.setPositiveButton("네",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                imageView.setImageDrawable(null);
                for (int i = 0; i < stickerList.size(); i++) {
                  StickerView sticker = stickerList.get(i);
                  sticker.setVisibility(View.INVISIBLE);
                  if(sticker == null) {
                    continue;
                  }
                  // A sticker with no parent is only hidden; one still attached is removed from
                  // its layout.
                  ViewGroup parent = (ViewGroup) sticker.getParent();
                  if(parent != null) {
                    parent.removeView(sticker);
                  }
                }
                imageFilePath = "";
                stickerText = "";
                imageStatus = IMAGE_IS_NOT_READY;
                stickerStatus = NOT_READY_TO_MAKE_STICKER_YET;
                // The close action stays hidden until a new crop succeeds and onResume runs again.
                deactivateLeftAction();
              }
            });

    dialog.setNegativeButton("아니오",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }
            });
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);
    switch (requestCode) {
      case PICK_FROM_CAMERA:
      case PICK_FROM_ALBUM:
        if (resultCode == RESULT_OK) {
          // getData gives the content Uri of the picked image, which becomes the crop source.
          Uri selectedImage = result.getData();
          beginCrop(selectedImage);
        }
        break;
      case Crop.REQUEST_CROP:
        if (resultCode == RESULT_OK) {
          // The bitmap is read from imageFilePath, the same destination that beginCrop passed to
          // the crop.
          Crop.getOutput(result);
          Bitmap bitmap = BitmapFactory.decodeFile(this.imageFilePath);
          // A file that cannot be decoded leaves the current image and state as they are.
          if (bitmap == null) {
            Toast.makeText(this, "이미지를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            break;
          }

          try {
            ExifInterface exif = new ExifInterface(this.imageFilePath);
            // A file without an orientation tag reads as ORIENTATION_NORMAL, which leaves the
            // matrix as identity and keeps the bitmap unrotated.
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            Log.d("EXIF", "Exif: " + exifOrientation);
            Matrix matrix = new Matrix();
            // For ROTATE_90, a 300x200 bitmap becomes 200x300; for the square crop the size stays
            // the same and only the content turns.
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
              matrix.postRotate(90);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
              matrix.postRotate(180);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
              matrix.postRotate(270);
            }
            // Passing true applies filtering, which smooths the result of the rotation.
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix,
                    true
            );
          } catch(Exception e) {

          }
          // If reading EXIF throws, the unrotated decoded bitmap is shown instead.
          imageView.setImageBitmap(bitmap);
          // Only the image flag changes here; stickers still wait for the text dialog.
          this.imageStatus = IMAGE_IS_READY;
        } else if (resultCode == Crop.RESULT_ERROR) {
          Toast.makeText(this, Crop.getError(result).getMessage()
                  , Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  /**
   * Shows a spinner that cannot be cancelled, captures and saves the image off the main thread,
   * and reports failure with a toast.
   */
  private class ProgressTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog dialog;
    private Context context;

    public ProgressTask(Context activity) {
      context = activity;
      dialog = new ProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
      // Replaces the dialog made in the constructor, so the one shown here is the one dismissed
      // later.
      dialog = new ProgressDialog(context);
      dialog.setTitle("처리중");
      dialog.setMessage("이미지를 재구성하는 중입니다. 잠시만 기다려 주세요.");
      dialog.setIndeterminate(false);
      dialog.setCancelable(false);
      dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      dialog.show();
    }

    @Override
    protected void onPostExecute(final Boolean success) {
      // The dialog is dismissed whether the capture succeeded or not; a failure shows a toast.
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      if (!success) {
        Toast.makeText(context, "이미지를 공유하지 못했습니다.", Toast.LENGTH_SHORT).show();
      }
    }
    @Override
    protected Boolean doInBackground(final String... args) {
      // Any exception during the capture, the save or starting the activity turns the result into
      // false.
      Boolean isSuccess = true;
      try {
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        // The capture rectangle is imageView's left and top, which are relative to its parent,
        // plus its width and height, so the image region is taken with the stickers drawn over it.
        Bitmap captureImage = Screen.capture(imageArea, imageView.getLeft(),
                imageView.getTop(), imageView.getWidth(), imageView.getHeight());

        String captureImagePath = Sense.saveImageAsTempFile(captureImage);
        // ShareActivity must read the file path under the same "senseImage" key.
        intent.putExtra("senseImage", captureImagePath);

        startActivity(intent);
      } catch (Exception ex) {
        isSuccess = false;
      }
      return isSuccess;
    }
  }
}
