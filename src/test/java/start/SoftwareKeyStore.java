/*
 * Stands in for the device's AndroidKeyStore under Robolectric. install registers a Provider named
 * "AndroidKeyStore" whose KeyStore maps to Store and whose AES KeyGenerator maps to Generator.
 * Generator makes random 256-bit AES keys and files them in the static KEYS map under the spec's
 * alias, and Store reads, lists and deletes entries in that same map, so a key generated through
 * KeyGenerator is then found by KeyStore.getKey. Keys exist only in memory; load and store keep
 * nothing.
 */
package start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore" provider, which Robolectric lacks, as a software key store: AES
 * keys made through KeyGenParameterSpec are kept in memory under their alias. Installed by the
 * harness and the tests, in place of the device (java.security is shared by the sandboxes, so one
 * left by another sandbox is replaced); the app still asks for "AndroidKeyStore" and fails as
 * before where none is installed.
 */
public final class SoftwareKeyStore extends Provider {
    /**
     * The one store shared by Generator and Store; being static, it is per class loader.
     */
    static final Map<String, Key> KEYS = new HashMap<>();

    private SoftwareKeyStore() {
        // The name must be exactly "AndroidKeyStore" so the app's provider lookups by that name
        // land here.
        super("AndroidKeyStore", "1.0", "software AndroidKeyStore for Robolectric");
        // The JCA creates these classes by name through reflection, which is why they are public
        // static nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Installs the provider once per class loader (each Robolectric sandbox has its own). */
    public static synchronized void install() {
        Provider installed = Security.getProvider("AndroidKeyStore");
        // A provider loaded by another sandbox has a different Class object even though its name
        // is the same, so it is removed before this one is added.
        if (installed != null && installed.getClass() != SoftwareKeyStore.class) {
            Security.removeProvider("AndroidKeyStore");
        }
        // Repeated installs in the same sandbox keep the provider already there.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new SoftwareKeyStore());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            // The key-size init at 312 also ends here, so only a KeyGenParameterSpec can start
            // generation.
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other spec type fails the cast with ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            // A null random keeps the default SecureRandom.
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Always 32 bytes (256 bits), whatever key size the spec names.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again under the same alias replaces the earlier key.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Stored as given; password and chain are ignored.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the map's live key set.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, since no certificates are kept.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Loading, with or without a stream, leaves the map unchanged.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
