/*
 * Computes a CRC-32 over a zip file's central directory without reading the entries. crcOf opens
 * the file and findEndOfCentralDirectory scans backwards from the end for the
 * end-of-central-directory record to read the directory's size and offset. computeCrc then
 * checksums exactly that many bytes from that offset, and the file is closed in every case.
 */
package app.main;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrc {
  private static final int END_SIGNATURE = 0x06054b50;
  private static final int SHORT_SIZE = 2;
  private static final int END_HEADER_SIZE = 22;
  private static final int MAX_COMMENT = 65536;
  private static final long UINT_MASK = 0xFF_FF_FF_FFL;
  private static final int BUFFER_SIZE = 16384;

  static class CentralDirectory {
    long offset;
    long size;
  }

  static long crcOf(File file) throws IOException {
    RandomAccessFile raf = new RandomAccessFile(file, "r");
    try {
      CentralDirectory found = findEndOfCentralDirectory(raf);
      return computeCrc(raf, found);
    } finally {
      raf.close();
    }
  }

  private static CentralDirectory findEndOfCentralDirectory(RandomAccessFile raf)
          throws IOException, ZipException {
    long scanOffset = raf.length() - END_HEADER_SIZE;
    if (scanOffset < 0) {
      throw new ZipException("File too short to be a zip file: " + raf.length());
    }

    // A zip comment is at most 65535 bytes, so the record cannot start further back than this. For
    // a 100-byte file the scan runs from offset 78 down to 0.
    long stopOffset = scanOffset - MAX_COMMENT;
    if (stopOffset < 0) {
      stopOffset = 0;
    }

    // Zip stores values little-endian while RandomAccessFile.readInt reads big-endian, so the
    // signature and the fields below are byte-reversed.
    int endSigReversed = Integer.reverseBytes(END_SIGNATURE);
    while (true) {
      raf.seek(scanOffset);

      if (raf.readInt() == endSigReversed) {
        // skip four shorts
        raf.skipBytes(SHORT_SIZE);
        raf.skipBytes(SHORT_SIZE);
        raf.skipBytes(SHORT_SIZE);
        raf.skipBytes(SHORT_SIZE);

        CentralDirectory directory = new CentralDirectory();
        // Masking keeps a size or offset at or above 2^31 positive instead of sign-extended.
        directory.size = Integer.reverseBytes(raf.readInt()) & UINT_MASK;
        directory.offset = Integer.reverseBytes(raf.readInt()) & UINT_MASK;
        return directory;
      }

      --scanOffset;
      if (scanOffset < stopOffset) {
        throw new ZipException("End Of Central Directory signature not found");
      }
    }
  }

  private static long computeCrc(RandomAccessFile raf, CentralDirectory dir)
          throws IOException {
    CRC32 crc = new CRC32();
    long stillToRead = dir.size;
    raf.seek(dir.offset); // positions the file pointer at the central directory

    int length = (int) Math.min(BUFFER_SIZE, stillToRead);
    byte[] buffer = new byte[BUFFER_SIZE];
    int count = raf.read(buffer, 0, length);
    while (count != -1) {
      crc.update(buffer, 0, count);
      stillToRead -= count;
      if (stillToRead == 0) {
        break; // prevent reading beyond end of central directory
      }
      length = (int) Math.min(BUFFER_SIZE, stillToRead);
      count = raf.read(buffer, 0, length);
    }

    return crc.getValue();
  }
}
