/*
 * Drives ClientBootstrap.start against the module folder under the app's code cache. It checks
 * what is extracted there, when extraction is skipped or done again, how an update apk is used in
 * place of the asset, and that the returned runtime matches one computed separately from the
 * folder. Each test begins as a fresh process: reflection clears the static loader singleton and
 * swaps in a new, uncompleted runtime future. newProcess is called again partway through a test to
 * act as a restart. runtimeOfFolder builds the module directly, so its loadNativeRuntime result
 * can be compared with what start handed back.
 */
package com.htc.vr.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.htc.vr.client.MainClientModuleBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientModuleLoaderTest {
    private Application mApp;
    private File mModuleDir;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mModuleDir = new File(mApp.getCodeCacheDir(), "wavevr/client");
        newProcess();
    }

    /** A new process of the app: no loader yet and no runtime handed over. */
    private static void newProcess() throws Exception {
        // Clearing sInstance makes the next getInstance build a new loader. Replacing sRuntime
        // with an uncompleted future means a runtime from an earlier start cannot satisfy a later
        // get().
        Field loader = ClientModuleLoader.class.getDeclaredField("sInstance");
        loader.setAccessible(true);
        loader.set(null, null);
        Field runtime = NativeHelper.class.getDeclaredField("sRuntime");
        runtime.setAccessible(true);
        runtime.set(null, new CompletableFuture<Long>());
    }

    private long start() throws Exception {
        // Waits at most ten seconds. A load that never completes the runtime future fails with a
        // TimeoutException instead of hanging the run.
        return ClientBootstrap.start(mApp).get(10, TimeUnit.SECONDS);
    }

    /** What the stand-in module computes from the folder as it is now. */
    private long runtimeOfFolder() {
        MainClientModuleBuilder builder = new MainClientModuleBuilder();
        // build throws IllegalStateException unless the version code is positive and the name,
        // module dir and context are all set, so each setter is needed even though only the folder
        // affects the result.
        builder.setHostVersionCode(1);
        builder.setHostVersionName("1");
        builder.setModuleDir(mModuleDir);
        builder.setApplicationContext(mApp);
        return builder.build().loadNativeRuntime();
    }

    private File lib(String name) {
        return new File(mModuleDir, "lib/" + name);
    }

    /**
     * Each entry holds its own name as its bytes, so libraries with different paths have different
     * contents and change the checksum.
     */
    private void dropUpdate(String... entries) throws Exception {
        File update = new File(mModuleDir, "update/client-module.apk");
        update.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(update))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(entry.getBytes());
                zip.closeEntry();
            }
        }
    }

    @Test
    public void startsTheModuleFromTheAssetAndHandsBackItsRuntime() throws Exception {
        long runtime = start();
        assertTrue(new File(mModuleDir, "client-module.apk").isFile());
        assertTrue(new File(mModuleDir, ".last_modified").isFile());
        assertEquals(runtime, runtimeOfFolder());

        // The asset does not contain this file, so if it still exists after the restart, the test
        // takes that as proof the folder was not extracted again.
        File marker = new File(mModuleDir, "dexopt/marker");
        assertTrue(marker.createNewFile());
        newProcess();
        assertEquals(runtime, start());
        assertTrue("an intact folder is not extracted again", marker.exists());
    }

    @Test
    public void keepsOnlyTheCurrentABIsLibrariesFlattened() throws Exception {
        start();
        String abi = NativeHelper.currentABI();
        // Only the current ABI's library may remain, moved from lib/<abi>/ straight into lib/. Its
        // bytes must equal the source file for that ABI under stubs/client-module, which is read
        // relative to the working directory.
        assertArrayEquals(new String[] {"libvrclient.so"}, new File(mModuleDir, "lib").list());
        byte[] expected = Files.readAllBytes(new File("stubs/client-module/lib/" + abi + "/libvrclient.so").toPath());
        assertArrayEquals(expected, Files.readAllBytes(lib("libvrclient.so").toPath()));
    }

    @Test
    public void aDamagedFolderIsPopulatedAgainFromTheAsset() throws Exception {
        long runtime = start();
        assertTrue(lib("libvrclient.so").delete());
        newProcess();
        assertEquals(runtime, start());
        assertTrue(lib("libvrclient.so").isFile());

        // Truncates the record to zero bytes. The next start must then repopulate the folder, as
        // it did for the deleted library, and it yields the same runtime because the same asset is
        // used.
        new FileOutputStream(new File(mModuleDir, ".last_modified")).close();
        newProcess();
        assertEquals("an empty record counts as damaged", runtime, start());
    }

    @Test
    public void anUpdateIsAppliedInsteadOfTheAsset() throws Exception {
        start();
        // One library is for the current ABI and one is for x86. The assertions below expect only
        // the first to be flattened into lib/ and the update file to be deleted once it has been
        // applied.
        dropUpdate("lib/" + NativeHelper.currentABI() + "/libupdated.so", "lib/x86/libother.so");
        newProcess();
        long runtime = start();
        assertArrayEquals(new String[] {"libupdated.so"}, new File(mModuleDir, "lib").list());
        assertFalse(new File(mModuleDir, "update/client-module.apk").exists());
        // The runtime must come from the folder as updated, that is from libupdated.so, and not
        // from the asset's library.
        assertEquals(runtimeOfFolder(), runtime);
    }

    @Test
    public void aModuleThatIsNotReadyDropsTheLoader() throws Exception {
        // The update's only library is for x86, so on other ABIs lib/ stays empty and the module's
        // startAsync completes with false.
        dropUpdate("lib/x86/libother.so");
        ClientModuleLoader first = ClientModuleLoader.getInstance(mApp);
        first.load();
        long deadline = System.currentTimeMillis() + 10_000;
        // The loader is dropped asynchronously, so this polls for up to ten seconds until
        // getInstance returns a different object.
        while (ClientModuleLoader.getInstance(mApp) == first && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertNotSame(first, ClientModuleLoader.getInstance(mApp));
        // The runtime future is never completed when the module is not ready.
        assertFalse(NativeHelper.runtime().isDone());
    }

    @Test
    public void theRecordFailsWhenARecordedFileChanges() throws Exception {
        start();
        ModificationRecord record = new ModificationRecord();
        record.readFrom(new File(mModuleDir, ".last_modified"));
        // check compares each recorded file's current lastModified with the time in the record.
        assertTrue(record.check());
        assertTrue(new File(mModuleDir, "lib/added.so").createNewFile());
        // The record covers only the files that existed when it was written, so an added file
        // leaves check true.
        assertTrue("files added later are not noticed", record.check());
        // Moving the timestamp back by a minute makes it differ from the recorded time. The
        // assertTrue catches a filesystem that refuses setLastModified.
        assertTrue(lib("libvrclient.so").setLastModified(lib("libvrclient.so").lastModified() - 60_000));
        assertFalse(record.check());
    }
}
