package com.talsano.eaduan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

class CameraCaptureListener implements DialogInterface.OnClickListener {
    final Kemas kemas;

    CameraCaptureListener(Kemas kemas) {
        this.kemas = kemas;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // With no camera app to handle this, only the log line runs.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(kemas.getPackageManager()) != null) {
            // Create the File where the photo should go
            kemas.photoFile = null;
            // photoFile was reset just above, so a failed createImageFile leaves it null and no
            // capture starts; the user is told why.
            try {
                kemas.photoFile = kemas.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
                Toast.makeText(kemas.getApplicationContext(), ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (kemas.photoFile != null) {
                // The camera writes the full image to photoFile.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(kemas.photoFile));
                // The result comes back with request code 1.
                kemas.startActivityForResult(cameraIntent, 1);
            }
        }
        Log.i("Camera", String.valueOf(kemas.photoFile));
    }
}
