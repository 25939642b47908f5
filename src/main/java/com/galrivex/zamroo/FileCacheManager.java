package com.galrivex.zamroo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** <br>
 *  a helper that caches files into the phone's
 *  external cache, if it's not available than it will
 *  use the internal cache of your android application. <br>
 * <br>
 *  to use call saveImage with the resource ID
 *  of that image you want to save....... <br>
 * <br>
 */
public class FileCacheManager
{

    private Context context;
    private FileFactory factory;

    /** <br>
     * passed in the context for which to create cache files
     * <br>
     *
     * @param context required to find the external and
     * internal cache directories
     */
    public FileCacheManager(Context context) {
        this.context = context;
        factory = new FileFactory();
    }

    /** <br>
     *  saves the image into the cache folder
     *  from /res/drawable/ using the passed
     *  int.<br>
     * <br>
     *
     * @param resourceId the id of the image to save
     * @return the full path of the file just saved
     */
    public String saveImage(int resourceId)
    {
        File cacheFolder = getCacheFolder();
        // The file name includes the resource id, so each image is cached in its own file.
        File f = createCacheFile(cacheFolder, "defaultImage" + resourceId + ".png");
        if(!f.exists())
        {
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), resourceId);
            ByteArrayOutputStream stream = factory.createByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG,100,stream);
            byte[] bytes = stream.toByteArray();
            // A failed write is only logged; the path is still returned even if the file was not
            // written.
            writeFile(bytes, f);
        }

        return f.getPath();
    }

    private File getCacheFolder()
    {
        String state = Environment.getExternalStorageState();
        File cacheFolder;

        // External cache is used only when external storage is mounted read-write; otherwise the
        // app's internal cache.
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            //something that can read and write
            cacheFolder = context.getExternalCacheDir();
        }
        else
        {
            cacheFolder = context.getCacheDir();
        }
        return cacheFolder;
    }

    private File createCacheFile(File cacheFolder, String name)
    {
        return factory.createFile(cacheFolder.getPath() + File.separator + name);
    }

    private void writeFile(byte[] image, File f)
    {
        FileOutputStream fos = null;
        try
        {
            fos = factory.createFileOutputStream(f);
            fos.write(image);
        }
        catch (FileNotFoundException e)
        {
            Log.e("FileCacheManager", "Ignored in TUT", e);
        }
        catch (IOException e)
        {
            Log.e("FileCacheManager", "Ignored in TUT", e);
        }
        finally
        {
            if(fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e) { }
            }
        }
    }

    /**
     * a small factory that creates the file and stream objects
     */
    public class FileFactory
    {
        /** <br>
         *  returns a file object with the
         *  given name <br>
         * <br>
         *
         * @param name the full path and name of the file<br>
         * <br>
         * @return the newly constructed file object
         */
        public File createFile(String name)
        {
            return new File(name);
        }

        /** <br>
         *  given a file object it will return a
         *  new file output stream <br>
         * <br>
         *
         * @param f the file which you want to create a stream for
         * @return the stream of the given file
         * @throws FileNotFoundException
         */
        public FileOutputStream createFileOutputStream(File f) throws FileNotFoundException
        {
            return new FileOutputStream(f);
        }

        /** <br>
         *  returns a new in-memory output stream <br>
         * <br>
         *
         * @return a new ByteArrayOutputStream object
         */
        public ByteArrayOutputStream createByteArrayOutputStream()
        {
            return new ByteArrayOutputStream();
        }
    }

}
