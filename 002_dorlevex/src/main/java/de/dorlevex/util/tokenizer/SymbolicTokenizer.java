/*
 * Splits character input into integers, reals, quoted strings, names, symbols and an end marker.
 * Callers drive it: next() reads one token and records its type and text, and the is* and get*
 * methods then inspect it. prev() steps back one token by pushing the current token's text back
 * into the reader. Words registered through addSymbol count as symbols instead of names. A row
 * counter and a 40-character trail of recent text give context for error messages.
 */
package de.dorlevex.util.tokenizer;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SymbolicTokenizer {
  /**
   * A backtick is dropped, and the character after it is returned as read.
   */
  private static final char ESCAPE_CHARACTER = '`';

  private static final String TOKENTYPE_SYMBOL = "SYMBOL";

  private static final String TOKENTYPE_STRING = "STRING";

  private static final String TOKENTYPE_REAL = "REAL";

  private static final String TOKENTYPE_NAME = "NAME";

  private static final String TOKENTYPE_INT = "INT";

  private static final String TOKENTYPE_END = "END";

  private PushbackReader _source;

  private Set<String> _symbols;

  /**
   * Counts newlines and backslashes met in whitespace and comments, starting at 1.
   */
  private int _row = 1;

  private String _lastText = "";

  private String _tokenType;

  private String _tokenValue;

  /**
   * True only when the current token is a number written with a leading minus.
   */
  private boolean _negative = false;

  /**
   * Holds the token before the current one for a single prev() step; it is cleared afterwards.
   */
  private String _lastTokenValue = null;

  private String _lastTokenType = null;

  public SymbolicTokenizer(Reader source) {
    // prev() and rewind both unread into this buffer; pushing back more than 1024 characters fails
    // with an IOException.
    _source = new PushbackReader(source, 1024);
    _symbols = new HashSet<String>();
  }

  public void addSymbol(String symbol) {
    _symbols.add(symbol);
  }

  public Collection<String> getSymbols() {
    // Returns the live set, so additions made through it also change how words are classified.
    return _symbols;
  }

  public int getInt() {
    // Valid only on an INT token; on other tokens the parse may throw NumberFormatException.
    return Integer.parseInt(_tokenValue);
  }

  public String getLastText() {
    return _lastText;
  }

  public String getName() {
    return _tokenValue;
  }

  public double getReal() {
    return Double.parseDouble(_tokenValue);
  }

  public int getRow() {
    return _row;
  }

  public String getString() {
    return _tokenValue;
  }

  public String getSymbol() {
    return _tokenValue;
  }

  public static boolean isAlpha(char c) {
    return Character.isLetter(c) || c == '_';
  }

  private boolean isDelimiter(char c) {
    return c == '\'' || c == '\"';
  }

  public static boolean isDigit(char c) {
    return Character.isDigit(c);
  }

  /**
   * Each is* method needs next() to have been called at least once, since _tokenType starts out
   * null.
   */
  public boolean isEnd() {
    return _tokenType.equals(TOKENTYPE_END);
  }

  public boolean isInt() {
    return _tokenType.equals(TOKENTYPE_INT);
  }

  public boolean isName() {
    return _tokenType.equals(TOKENTYPE_NAME);
  }

  public boolean isReal() {
    return _tokenType.equals(TOKENTYPE_REAL);
  }

  private boolean isSpecial(char c) {
    return "()=<>.:{}+-*/?@[]|,$%!^".indexOf(c) >= 0;
  }

  public boolean isString() {
    return _tokenType.equals(TOKENTYPE_STRING);
  }

  public boolean isSymbol() {
    return _tokenType.equals(TOKENTYPE_SYMBOL);
  }

  private boolean isWhiteSpace(char c) {
    // A backslash counts as whitespace here and as a line break in skipWhiteSpace.
    return c == ' ' || c == '\t' || c == '\\' || c == '\r' || c == '\n' || c == '\f';
  }

  public void next() throws IOException {
    _lastTokenValue = _tokenValue;
    _lastTokenType = _tokenType;
    _negative = false;
    char c;
    skipWhiteSpace();
    // nextChar returns 0 both at end of input and for a NUL character, so either one ends
    // tokenizing.
    c = nextChar();
    if (c == 0) {
      // End of input
      _tokenValue = null;
      _tokenType = TOKENTYPE_END;
      return;
    }
    int sign = 1;
    // A minus directly before a digit joins the number, so "x-1" yields the name x and the integer
    // -1. Otherwise the digit check fails, the next character is pushed back and the minus becomes
    // a symbol.
    if (c == '-') {
      char c2 = nextChar();
      if (isDigit(c2)) {
        sign = -1;
        c = c2;
        _negative = true;
      } else {
        rewind(c2);
      }
    }
    if (isDigit(c)) {
      // Number
      String n = "";
      // Digits and dots are collected together, and any dot makes the token REAL. Example: "-007"
      // becomes INT "-7" and "3.50" becomes REAL "3.5".
      while (isDigit(c) || c == '.') {
        n += c;
        c = nextChar();
      }
      rewind(c);
      if (n.indexOf(".") == -1) {
        // Integer
        _tokenType = TOKENTYPE_INT;
        _tokenValue = Integer.toString(Integer.parseInt(n) * sign);
      } else {
        // Real
        _tokenType = TOKENTYPE_REAL;
        _tokenValue = Double.toString(Double.parseDouble(n) * sign);
      }
    } else if (isDelimiter(c)) {
      // String
      char delim = c;
      _tokenValue = "";
      c = nextChar();
      while (c != delim) {
        if (c == '\0') {
          throw new IOException("unexpected end of string");
        }
        // A backslash escapes only a quote character; before any other character it stays in the
        // string.
        if (c == '\\') {
          char c2 = nextChar();
          if (c2 == '\'' || c2 == '\"') {
            c = c2;
          } else {
            rewind(c2);
          }
        }
        _tokenValue += c;
        c = nextChar();
      }
      _tokenType = TOKENTYPE_STRING;
    } else if (isAlpha(c)) {
      // Symbol or name
      String s = "";
      while (isAlpha(c) || isDigit(c)) {
        s += c;
        c = nextChar();
      }
      rewind(c);
      // The lookup is exact and case-sensitive, so only registered spellings become symbols.
      if (_symbols.contains(s)) {
        _tokenValue = s;
        _tokenType = TOKENTYPE_SYMBOL;
      } else {
        _tokenValue = s;
        _tokenType = TOKENTYPE_NAME;
      }
    } else if (isSpecial(c)) {
      // Symbol
      _tokenValue = c + "";
      _tokenType = TOKENTYPE_SYMBOL;
      char c2 = nextChar();
      // Only >=, <=, <> and || are merged into two-character symbols; any other following
      // character is pushed back.
      if (c == '>' && c2 == '=' || c == '<' && c2 == '=' || c == '<' && c2 == '>' || c == '|'
          && c2 == '|') {
        _tokenValue += c2;
      } else {
        rewind(c2);
      }
    } else {
      throw new IOException("unexpected char '" + c + "'");
    }
  }

  public void prev() throws IOException {
    if (_lastTokenValue != null && _lastTokenType != null) {
      if (_tokenValue != null) {
        // The space keeps the pushed-back token apart from the following input. String values are
        // re-quoted with escaped double quotes, so the next read yields the same string.
        _source.unread(' ');
        if (TOKENTYPE_STRING.equals(_tokenType)) {
          _source.unread(('"' + _tokenValue.replace("\"", "\\\"") + '"').toCharArray());
        } else {
          _source.unread(_tokenValue.toCharArray());
        }
      }
      _tokenValue = _lastTokenValue;
      _tokenType = _lastTokenType;
      _lastTokenValue = null;
      _lastTokenType = null;
    } else {
      // Only one step back is possible, because a successful prev() clears the remembered token.
      throw new IOException("Tokenizer Error: Can't move back to previous token");
    }
  }

  private char nextChar() throws IOException {
    int c = _source.read();
    if (c == ESCAPE_CHARACTER) {
      c = _source.read();
    }
    if (c < 1) {
      return 0;
    }
    // _lastText keeps the most recent 40 characters as context for messages.
    _lastText += (char) c;
    if (_lastText.length() > 40) {
      _lastText = _lastText.substring(1);
    }
    return (char) c;
  }

  private void rewind(char c) throws IOException {
    // The 0 end marker is never pushed back, so reads at the end keep returning 0.
    if (c >= 1) {
      if (_lastText.length() > 0) {
        _lastText = _lastText.substring(0, _lastText.length() - 1);
      }
      _source.unread(c);
    }
  }

  private void skipWhiteSpace() throws IOException {
    char c = nextChar();
    while (true) {
      while (isWhiteSpace(c)) {
        // A backslash is treated as a line break, matching the comment scan below.
        if (c == '\n' || c == '\\') {
          _row++;
        }
        c = nextChar();
      }
      if (c == '/') {
        // Check if comment
        c = nextChar();
        if (c == '/') {
          // Skip comment
          while (c != '\n' && c != '\\' && c != 0) {
            c = nextChar();
          }
        } else {
          // A single slash is not a comment: the character after it is pushed back, and the slash
          // becomes the next token.
          rewind(c);
          c = '/';
          break;
        }
      } else {
        break;
      }
    }
    // The first character that is neither whitespace nor comment is pushed back for next() to
    // read.
    rewind(c);
  }

  /**
   * Liest bei -nr ein -, ansonsten wird false geliefert.
   * 
   * @return  true, wenn gerade eine negative Zahl geliefert wird
   */
  public boolean isNegative() {
    return _negative;    
  }
  
  
  
}
