/*
 * Checks ZipCrc.crcOf against a CRC32 computed by hand over a zip's central directory. That
 * directory runs from the first central header signature up to the end-of-central-directory
 * record. It also checks that files too short to hold that record, or lacking it, raise
 * ZipException.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public class ZipCrcTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void crcCoversTheCentralDirectory() throws Exception {
    File zip = tmp.newFile("a.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      // The archive comment sits after the end record, so the end record is not the file's last
      // bytes.
      out.setComment("comment");
      out.putNextEntry(new ZipEntry("classes.dex"));
      out.write(new byte[40000]);
    }
    // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets and getBytes
    // returns the same bytes.
    String bytes = new String(Files.readAllBytes(zip.toPath()), "ISO-8859-1");
    int start = bytes.indexOf("PK\1\2");
    CRC32 crc = new CRC32();
    crc.update(bytes.substring(start, bytes.lastIndexOf("PK\5\6")).getBytes("ISO-8859-1"));
    assertEquals(crc.getValue(), ZipCrc.crcOf(zip));
  }

  @Test
  public void rejectsShortFilesAndFilesWithoutEndRecord() throws Exception {
    File small = tmp.newFile("small");
    // 21 bytes is one short of the smallest end-of-central-directory record.
    Files.write(small.toPath(), new byte[21]);
    assertThrows(ZipException.class, () -> ZipCrc.crcOf(small));
    File noEnd = tmp.newFile("noEnd");
    // 100 zero bytes are long enough but contain no end record signature.
    Files.write(noEnd.toPath(), new byte[100]);
    assertThrows(ZipException.class, () -> ZipCrc.crcOf(noEnd));
  }
}
