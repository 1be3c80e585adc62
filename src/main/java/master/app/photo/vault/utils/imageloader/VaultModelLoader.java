package master.app.photo.vault.utils.imageloader;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.google.gson.internal.sql.AppUtilsKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.vault.support.VaultUtils;
import model.VaultModel;

/**
 * Loads a vault photo for Glide: the vault keeps its photos DES-encoded (AppUtilsKt.desCrypt, mode
 * 1 on import), so the file is decoded with mode 2 before Glide decodes the image. A stored video
 * gives its thumbnail, the frame saved with it.
 */
public final class VaultModelLoader implements ModelLoader<VaultModel, InputStream> {
    @Override
    public LoadData<InputStream> buildLoadData(VaultModel model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model), new Fetcher(model));
    }

    @Override
    public boolean handles(VaultModel model) {
        return true;
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final VaultModel model;

        Fetcher(VaultModel model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            ByteArrayOutputStream decoded = new ByteArrayOutputStream();
            File file = new File(model.path);
            // A stored video is shown by its frame: the thumbnail kept under its id, as the grid shows it.
            File video = VaultUtils.getVideoFile(file.getName());
            if (file.equals(video)) {
                file = VaultUtils.getThumbnailFile(file.getName());
            }
            try {
                AppUtilsKt.desCrypt(2, new FileInputStream(file), decoded);
            } catch (IOException e) {
                Log.d("VaultModelLoader", "Failed to decode " + model.path, e);
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(new ByteArrayInputStream(decoded.toByteArray()));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class Factory implements ModelLoaderFactory<VaultModel, InputStream> {
        @Override
        public ModelLoader<VaultModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VaultModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
